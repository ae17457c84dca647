/*
 * Runs a once-per-second countdown to a streak's end time and reports ScheduleState through a
 * callback. The timer and a generation counter are shared and guarded by the controller's monitor.
 * Each start cancels any running timer and bumps the generation, so a tick from an older timer
 * that reaches zero cannot clear a newer timer. Past the end the state turns Enabled(true). With
 * more than six hours left it reports Enabled(false), and otherwise it reports a formatted
 * remaining time.
 */
package app.notes

import app.base2.BaseErrorHandler
import app.data.model.ScheduleState
import app.model.ScorestreakData
import app.widget.WidgetUpdateController
import java.util.Date
import java.util.Timer
import kotlin.concurrent.fixedRateTimer

class StreakCountdownController(
    private val widgetDataProvider: WidgetUpdateController
): BaseErrorHandler() {

    private var countdownTimer: Timer? = null
    /**
     * Incremented by every started countdown and compared inside ticks to tell whether the current
     * timer is still theirs.
     */
    private var countdownGeneration = 0

    @Synchronized
    fun cancelCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    @Synchronized
    fun startCountdown(streakData: ScorestreakData, onStateChanged: (ScheduleState) -> Unit) {
        val endDate = streakData.streakEndsAt

        // With no end date, no timer runs and the state is Enabled(false).
        if (endDate == null) {
            onStateChanged(ScheduleState.Enabled(false))
            countdownTimer?.cancel()
            countdownTimer = null
            return
        }

        countdownTimer?.cancel()
        countdownTimer = null
        val generation = ++countdownGeneration

        // A non-daemon timer whose first tick runs immediately, then every 1000 ms.
        countdownTimer = fixedRateTimer("streakCountdownTimer", daemon = false, initialDelay = 0, period = 1000) {
                val currentDate = Date()
                // Whole seconds left, after subtracting timeDifference in milliseconds (0 when
                // null).
                val timeLeft = (endDate.time - currentDate.time - (streakData.timeDifference
                    ?: 0)) / 1000
                if (timeLeft <= 0) {
                    onStateChanged(ScheduleState.Enabled(true))
                    // cancel() here stops this timer task. The generation check then clears the
                    // field only if no newer countdown has replaced it.
                    cancel()
                    synchronized(this@StreakCountdownController) {
                        if (generation == countdownGeneration) {
                            countdownTimer?.cancel()
                            countdownTimer = null
                        }
                    }

                } else if ((timeLeft / 3600f) > 6f) {
                    // More than six hours left: no countdown is shown
                    onStateChanged(ScheduleState.Enabled(false))
                } else {
                    // Example: 5000 s gives 1 h 23 min, shown as "1:23". 600 s gives "10min", and
                    // 45 s gives "1min".
                    val hoursLeft = timeLeft / 3600
                    val minutesLeft = (timeLeft % 3600) / 60
                    val formattedTimeLeft =
                            if (hoursLeft > 0) "%01d:%02d".format(hoursLeft, minutesLeft) else {
                                if (minutesLeft > 10) "%02dmin".format(minutesLeft)
                                else if (minutesLeft > 0) "%01dmin".format(minutesLeft)
                                else "1min"
                            }

                    onStateChanged(ScheduleState.Scheduled(formattedTimeLeft))
                }
        }
    }
}
