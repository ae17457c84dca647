/*
 * Holds the newest emoji and item id from schedule and, once duration ms pass with no further
 * call, passes that pair to callback if it is set; each schedule call restarts the one-shot
 * countdown.
 */
package app.ui.util

import android.os.CountDownTimer

class DebouncedSelection(private val duration: Long) {
    var callback: ((String, String?) -> Unit)? = null
    private var emoji = ""
    private var selectedId: String? = null

    // Restarted on every selection; only the last one within the duration is delivered.
    private var timer: CountDownTimer = object : CountDownTimer(duration, duration) {
        override fun onFinish() {
            callback?.invoke(emoji, selectedId)
        }
        override fun onTick(millisUntilFinished: Long) {}
    }

    fun schedule(emoji: String, selectedItemId: String) {
        this.emoji = emoji
        // Cancelling before start makes rapid calls deliver only the newest pair.
        timer.cancel()
        timer.start()
        selectedId = selectedItemId
    }
}
