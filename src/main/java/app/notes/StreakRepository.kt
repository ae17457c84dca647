/*
 * Loads streak content from ContentRepository. streakFlow stores the broken-streak background URLs
 * in UserPreferences. observeStreakPack picks the pack item that fits a streak value and partner
 * type, keeping the fetched packs in streakData for later calls.
 */
package app.notes

import app.partner.PartnerType
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import api.remote.ContentRepository
import app.analytics.CrashLogger
import app.base2.BaseErrorHandler
import app.comments.model.ViewState
import app.core.retryWithDelay
import app.model.StreakPack
import app.prefs.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform

class StreakRepository(
    private val prefs: SharedPreferences,
    private val contentRepository: ContentRepository,
    private val simplePreferences: UserPreferences,
) : BaseErrorHandler() {

    /**
     * Filled on first use in observeStreakPack and not refetched while non-empty; an empty fetch
     * result causes a new fetch on the next call.
     */
    private var streakData = listOf<StreakPack>()

    fun streakFlow(): Flow<Unit> = flow<Unit> {
        val streakBrokenResponse = contentRepository.fetchStreakBrokenImages()
        simplePreferences.setLegacyStreakBrokenBackground(streakBrokenResponse.partnerUrl)
        simplePreferences.setStreakBrokenBackground(streakBrokenResponse.friendUrl)
    }.catch {
        prefs.edit { remove("STREAK_BROKEN_BACKGROUND") }
        prefs.edit { remove("preferences.STREAK_BROKEN_BACKGROUND") }
        logger.logException(it)
    }

    suspend fun loadStreakData() = contentRepository.fetchStickerPacks()

    /**
     * The timeout flow only emits a Data(Unit) placeholder; transform does the work once per
     * upstream emission and ignores that value.
     */
    fun observeStreakPack(
        streakValue: Int?,
        partnerType: PartnerType?
    ): Flow<ViewState> = createTimeoutFlow().build { emit(ViewState.Data(Unit)) }
        .retryWithDelay()
        .catch {
            Log.d("STREAK_LOG", "fetchStreakData failure: ${it.message}")
        }.transform<ViewState, ViewState> {
            // These throws sit in transform, after catch, so catch does not swallow them and they
            // reach the collector.
            val value = streakValue ?: throw NullPointerException("null streak value when attempting to fetch streak data")
            val partner = partnerType ?: throw NullPointerException("null partnerType when attempting to fetch streak data")
            Log.d("STREAK_LOG", "fetchStreakData $value")

            if (streakData.isEmpty()) {
                streakData = contentRepository.fetchStreakPacks()
            }

            val streakSet = streakData.firstOrNull { it.type == partner }
                ?: throw NullPointerException("streak pack not found for this partnerType: ${partner.name}")
            // Takes the first item in list order whose resourceStreak is at least value, else the
            // highest one; with items 3, 7, 30, value 10 gives 30, and value 50 also gives 30
            // through the fallback.
            val streak = streakSet.items.firstOrNull { it.resourceStreak >= value }
                ?: streakSet.items.maxByOrNull { it.resourceStreak }
                ?: throw NoSuchElementException()
            // Add current streak
            streak.currentStreak = value
            // Both writes change the cached item in streakData, so it keeps the last value and
            // partner set on it.
            streak.partnerType = partner

            emit(ViewState.Data(streak))
        }

}
