/*
 * Converts a StreakDTO into a Streak. Missing counts default to zero, and both the end time and
 * the server's current time are parsed with the ISO pattern from DateFormats.
 */
package app.mapper

import app.model.Streak
import app.model.StreakStatus
import app.ffmpeg.monitor.DateFormats
import me.valnerix.noteit.data.model.StreakDTO
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StreakMapper (){

    /**
     * Returns the server's now minus the device clock in milliseconds, so a server 2000 ms ahead
     * gives 2000. It is null when the string is missing or cannot be parsed.
     */
    private fun millisUntil(now: String?) : Long?{
        val target = parseDate(now)
        val currentTime = Date()
        return target?.let { it.time - currentTime.time }
    }

    /**
     * Any exception during parsing yields null rather than failing the mapping.
     */
    private fun parseDate(dateString: String?): Date? {
        return try {
            dateString?.let { SimpleDateFormat(DateFormats.isoTimestampPattern, Locale.getDefault()).parse(it) }
        } catch (e: Exception) {
            null
        }
    }

    fun toStreak(entity: StreakDTO) : Streak{
       return Streak(
            id = entity.scorestreakId,
            value = entity.scorestreak ?: 0,
            drawingsSentByMe = entity.drawingsSentByMe ?: 0,
            status = StreakStatus.fromLabel(entity.status),
            streakEndsAt = parseDate(entity.streakEndsAt),
            timeDifference = millisUntil(entity.now)
        )
    }

}
