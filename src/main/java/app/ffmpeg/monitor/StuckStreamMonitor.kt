/*
 * Detects an FFmpegKit session whose log has stopped changing and reports it through a callback. A
 * countdown timer compares the session's latest log line with the previous one on each tick,
 * counting repeats. When the timer finishes, a running session with enough repeats triggers the
 * callback with the stored task id and the session.
 */
package app.ffmpeg.monitor

import android.os.CountDownTimer
import android.util.Log
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.Session
import com.arthenica.ffmpegkit.SessionState

class StuckStreamMonitor {

    /**
     * Ticks every 5 s for 60 s, so the stuck check runs once per start.
     */
    private val timer = object : CountDownTimer(60000L, 5000L) {
        override fun onFinish() {
            checkForStuckVideo()
        }

        override fun onTick(p0: Long) {
            updateStuckCounter()
        }

    }

    private var dralaViaId: String? = null
    private var sessionId: Long? = null
    private var lastLogLine: String? = null
    private var stuckCounter = 0
    private var callback: ((String, Session) -> Unit)? = null

    private fun checkForStuckVideo() {
        sessionId?.let {
            val session = FFmpegKitConfig.getSession(it)
            // A counter above 3 means the latest log line stayed the same for at least four ticks
            // in a row, about 20 s.
            if (session.state == SessionState.RUNNING && stuckCounter > 3) {
                Log.d("FFMPEG_STUCK", "video stuck!")
                dralaViaId?.let { taskId ->
                    callback?.invoke(taskId, session)
                }
            }
        }
    }

    private fun updateStuckCounter() {
        sessionId?.let { id ->
            val logLine = FFmpegKitConfig.getSession(id).logs.lastOrNull()?.message
            // Two null lines, as with an empty log, count as equal and also raise the counter.
            if (logLine == lastLogLine) {
                stuckCounter++
            } else {
                stuckCounter = 0
            }
            Log.d("FFMPEG_STUCK", "counter: $stuckCounter")
            lastLogLine = logLine
        }
    }

    private fun reset() {
        sessionId = null
        lastLogLine = null
        stuckCounter = 0
    }

    fun setCallback(callback: (String, Session) -> Unit) {
        this.callback = callback
    }

    fun setSessionId(id: Long) {
        sessionId = id
    }

    fun startMonitoring(dralaViaId: String) {
        timer.start()
        this.dralaViaId = dralaViaId
        // reset clears sessionId, so setSessionId must follow startMonitoring, or every tick and
        // the final check do nothing.
        reset()
    }

    fun stopMonitoring() {
        sessionId = null
        timer.cancel()
    }

    companion object
}
