/*
 * Runs a click action at most once per interval, dropping calls that come within intervalMillis of
 * the last accepted one.
 */
package app.ui.util

import android.os.SystemClock

class ClickThrottle(
    private val intervalMillis: Int = 2000
) {
    private var lastClickTime = 0L

    fun runThrottled(onClick: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime > intervalMillis) {
            lastClickTime = now
            onClick()
        }
    }
}
