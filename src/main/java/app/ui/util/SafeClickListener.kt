/*
 * Drops clicks that arrive within minimumInterval ms (default 2000) of the last accepted one,
 * measured with elapsedRealtime; accepted clicks at 0 ms and 1500 ms keep only the first.
 */
package app.ui.util

import android.os.SystemClock
import android.view.View

class SafeClickListener(defaultInterval: Int = 2000, private val onSafeCLick: (View) -> Unit) : View.OnClickListener {
    private var minimumInterval = defaultInterval
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < minimumInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
