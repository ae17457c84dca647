/*
 * Drives a ViewVideoRecorder that captures a View into an MPEG-4 file from the cache manager. It
 * tracks prepared, started, paused and recording flags so that repeated or out-of-order calls
 * return early. prepare runs once the view has a width, then start or resume begins capture. pause
 * and resume toggle capture, and stop finishes and releases the recorder. A five-second
 * CountDownTimer, armed by startTimer, pauses automatically when it runs out, and failures are
 * logged rather than thrown.
 */
package app.video

import android.media.MediaRecorder
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import app.core.isEven
import app.model.RecordingFolder as CacheType
import app.widget.CacheManager
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlin.math.roundToInt

class VideoRecorder(
    private val cacheManager: CacheManager
) {

    private val recorder = ViewVideoRecorder()

    private var prepared = false
    private var started = false
    private var paused = false
    private var recording = false

    /**
     * Its interval equals its length, so onTick does nothing and only onFinish matters.
     */
    private var autoPauseTimer: CountDownTimer = object : CountDownTimer(5000, 5000) {
        override fun onFinish() {
            pause()
        }

        override fun onTick(p0: Long) {}
    }

    /**
     * On an asynchronous recorder error, the recorder is reset and released after logging.
     */
    private fun handleRecorderError(mediaRecorder: MediaRecorder?, what: Int, extra: Int) {
        logError("MediaRecorder error: type = $what, code = $extra")
        recorder.reset()
        recorder.release()
    }

    private fun logError(message: String) {
        Log.e("VideoRecorder", message)
        Firebase.crashlytics.log(message)
    }

    private val errorListener =
        MediaRecorder.OnErrorListener { mr, what, extra ->
            handleRecorderError(mr, what, extra)
        }

    val isPaused: Boolean
        get() = paused

    val isStarted: Boolean
        get() = started

    private fun logException(throwable: Throwable, operation: String) {
        CrashLogger.logger.logException(
            throwable = throwable,
            category = ErrorCategory.VIDEO_RECORDER,
            message = operation
        )
    }

    /**
     * paused becomes true only if the recorder paused without throwing, but the timer is cancelled
     * and recording cleared either way.
     */
    fun pause() {
        if (!started) return
        if (paused) return
        try {
            Log.d(TAG, "PAUSE")
            recorder.pause()
            paused = true
        } catch (t: Exception) {
            logException(t, "pause failed")
        }
        autoPauseTimer.cancel()
        recording = false
    }

    fun prepare(view: View) {
        if (prepared) return
        val width = view.width
        // A zero width means the view is not laid out yet; prepared stays false, so a later call
        // can try again.
        if (width == 0) {
            logException(
                IllegalArgumentException("invalid video size: $width"),
                "prepare failed invalid video size"
            )
            return
        }
        // The height is 1.06 times the width, rounded, then lowered by 2 if even or 1 if odd, so
        // it always ends up even: width 1000 gives 1060 then 1058, and width 1001 gives 1061 then
        // 1060.
        val height = (width * 1.06).roundToInt()
        val finalHeight = height - if (isEven(height)) 2 else 1

        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder.setVideoFrameRate(30)
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        recorder.setVideoSize(width, finalHeight)
        recorder.setVideoEncodingBitRate(2000_000)
        recorder.setOutputFile(cacheManager.fileFor(CacheType.RECORDING_SKETCH))
        recorder.setOnErrorListener(errorListener)
        recorder.setView(view)
        try {
            recorder.prepare()
            prepared = true
        } catch (t: Exception) {
            logException(t, "prepare failed")
        }
    }

    fun resume() {
        // Calling resume before anything has started begins the recording instead.
        if (!started) {
            start()
            return
        }
        if (!paused) return
        try {
            recorder.resume()
            paused = false
        } catch (t: Exception) {
            logException(t, "resume failed")
        }
        recording = true
    }

    fun start() {
        if (started) return
        // started is set before the call, so after a failed start, further start calls return
        // early.
        started = true
        try {
            recorder.start()
        } catch (t: Exception) {
            logException(t, "start failed")
            return
        }
        recording = true
    }

    fun startTimer() {
        autoPauseTimer.start()
    }

    fun stop() {
        try {
            Log.d(TAG, "STOP")
            recorder.stop()
        } catch (t: Exception) {
            logException(t, "stop failed")
        }
        autoPauseTimer.cancel()
        // Reset and release have their own try, so they still run when stop throws.
        try {
            recorder.reset()
            recorder.release()
        } catch (t: Exception) {
            logException(t, "stop failed")
        }
        recording = false
        started = false
    }

    fun cancelTimer() {
        autoPauseTimer.cancel()
    }

    companion object {
        private const val TAG = "VideoRecorder"
    }
}
