package app.notes

import android.app.AlarmManager
import app.base2.BaseErrorHandler
import app.prefs.UserPreferences
import app.comments.model.ViewState
import app.core.emitValue
import kotlinx.coroutines.flow.Flow

/**
 * Emits a [Unit] value at most once a week.
 */
class WeeklyReminder(private val preferences: UserPreferences) : BaseErrorHandler() {

  /**
   * Emits a [Unit] value when more than a week has passed since the stored time.
   * The first call only stores the current time.
   */
  fun observeWeekly(): Flow<ViewState> = createTimeoutFlow().build {
    val lastScheduled = preferences.popUpDiamondScheduler
    val currentTime = System.currentTimeMillis()

    // The first call only starts the clock, so the earliest emission comes a full week after it.
    if (lastScheduled == null) {
      preferences.popUpDiamondScheduler = currentTime
    } else if (currentTime - lastScheduled > AlarmManager.INTERVAL_DAY * 7) {
      // The stored time is reset before emitting, so every later emission needs another full week.
      preferences.popUpDiamondScheduler = currentTime
      emitValue(Unit)
    }
  }
}
