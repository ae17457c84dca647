/*
 * Keeps a short JSON list of recent milestone timestamps in user preferences and fetches shared
 * drawings for fixed UTC time windows. addMilestone reads the stored list through loadMilestones,
 * puts the new timestamp at the front, trims the list and writes it back. countRecentMilestones
 * reads the same list and counts the entries from the last 24 hours. The two fetch methods build a
 * from/to range in UTC, send it to getConversation, and emit the results wrapped as DrawingVideo
 * through the timeout flow.
 */
package app.notes

import android.content.Context
import android.util.Log
import app.base2.BaseErrorHandler
import app.mapper.DrawingMapper
import app.prefs.UserPreferences
import app.core.emitValue
import api.remote.ApiRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import me.valnerix.noteit.data.model.GetConversationRequestDTO
import me.valnerix.noteit.domain.model.DrawingVideo

class MilestoneTracker(
    private val context: Context,
    private val simplePreferences: UserPreferences,
    private val function : ApiRepository,
    private val drawingsMapper : DrawingMapper)
    : BaseErrorHandler() {

    fun loadMilestones(): MutableList<String> {
        val str = simplePreferences.getLast5Notes()
        Log.d("MILESTONES_LOG","get milestone: $str")
        // A null Gson result falls back to an empty mutable list, so callers can always add to or
        // count the returned list.
        return Gson().fromJson<MutableList<String>>(str, object : TypeToken<List<String>>() {}.type) ?: mutableListOf()
    }

    fun fetchLastMonthDrawings() = createTimeoutFlow()
            .enable()
            .setErrorHandler { e -> Log.d("MILESTONES_LOG","drawing fetch error: ${e.message}")
                handleGenericException(this, e) }
            .build {
        // The range is the whole previous calendar month in UTC, so the local time zone does not
        // matter. For example, a call made in March covers the 1st of February at 00:00 through
        // the last day of February.
        val lastMonth = YearMonth.from(LocalDate.now(ZoneId.of("UTC"))).minusMonths(1)
        val monthFrom = lastMonth.atDay(1)
        val monthTo = lastMonth.atEndOfMonth()
        val df = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")
        val from = df.format(monthFrom.atStartOfDay(ZoneId.of("UTC")))
        // The pattern has no seconds field, so the 23:59:59 end time is sent as 23:59.
        val to = df.format(monthTo.atTime(23,59,59).atZone(ZoneId.of("UTC")))
        Log.d("MILESTONES_LOG","from: $from")
        Log.d("MILESTONES_LOG","to: $to")
        val response = function.getConversation(GetConversationRequestDTO(null, 176, null, null, null, null, "SHARENOTES", null, from, to))
        emitValue(drawingsMapper.toDrawings(response.results).toMutableList().map { DrawingVideo(it) })
    }


    fun fetchLastDayDrawings() = createTimeoutFlow()
            .enable()
            .setErrorHandler { e -> Log.d("MILESTONES_LOG","drawing fetch error: ${e.message}")
                handleGenericException(this, e) }
            .build {
        val now = Instant.now()
        // This is a rolling window of 24 hours (86,400 seconds) ending now, not a calendar day.
        // Both ends are cut to the minute by the pattern below.
        val dayAgo = now.minusSeconds(24*60*60)
        val toZdt = ZonedDateTime.ofInstant(dayAgo, ZoneId.of("UTC"))
        val nowZdt = ZonedDateTime.ofInstant(now, ZoneId.of("UTC"))
        val df = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")
        val from = df.format(toZdt)
        val to = df.format(nowZdt)
        Log.d("MILESTONES_LOG","from: $from")
        Log.d("MILESTONES_LOG","to: $to")
        val response = function.getConversation(GetConversationRequestDTO(null, 176, null, null, null, null, "SHARENOTES", null, from, to))
        emitValue(drawingsMapper.toDrawings(response.results).toMutableList().map { DrawingVideo(it) })
    }

    fun countRecentMilestones(): Int {
        val milestones = loadMilestones()
        val now = Instant.now()

        return milestones.count { timestampStr ->
            val instant = Instant.parse(timestampStr)
            // toHours truncates, so an entry 24 h 59 min old still counts as 24 and is included. A
            // timestamp in the future gives a negative value and is also counted.
            Duration.between(instant, now).toHours() <= 24
        }
    }

    fun addMilestone() {
        val milestones = loadMilestones()
        // With the newest entry always at index 0, removing the last entry drops the oldest one. A
        // stored list of 5 therefore stays at 5 after the add, but only one entry is removed per
        // call.
        if (milestones.size > 4) {
            milestones.removeLast()
        }
        val now = Instant.now()
        val nowZdt = ZonedDateTime.ofInstant(now, ZoneId.of("UTC"))

        // ISO_INSTANT writes a UTC string ending in Z, which Instant.parse in
        // countRecentMilestones reads back.
        val timestampStr = DateTimeFormatter.ISO_INSTANT.format(nowZdt)
        Log.d("MILESTONES_LOG","timestampString: $timestampStr")
        milestones.add(0, timestampStr)
        val json = Gson().toJson(milestones, object : TypeToken<List<String>>() {}.type)
        Log.d("MILESTONES_LOG","stored milestone: $json")
        simplePreferences.setLast5Notes(json)
    }

    companion object
}
