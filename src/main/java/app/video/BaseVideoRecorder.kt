/*
 * Ties a drawing loop to the MediaRecorder lifecycle. start and resume begin a frame Runnable that
 * reposts itself; pause, stop, reset and release cancel it before the recorder changes state. The
 * looper must be set before start, because with no handler no frame is posted.
 */
package app.video

import android.graphics.Canvas
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper

/**
 * A MediaRecorder whose SURFACE video source is filled by drawing: while recording runs, the draw
 * callback paints every frame, at the set frame rate, on the looper given by setCallbackLooper.
 */
open class BaseVideoRecorder : MediaRecorder() {

    interface DrawCallback {
        fun onDraw(canvas: Canvas)
    }

    // Drawing applies only to the SURFACE video source.
    var isDrawEnabled = false
        private set

    private var frameRate = 30
    private var handler: Handler? = null
    private var drawCallback: DrawCallback? = null
    private var drawing = false

    /**
     * Each run locks the recorder's surface, lets the callback paint, posts the canvas, then runs
     * again after 1000 / frameRate ms (integer division): at 30 fps that is 33 ms.
     */
    private val frame = object : Runnable {
        override fun run() {
            if (!drawing) return
            val surface = surface
            val canvas = surface.lockHardwareCanvas()
            try {
                drawCallback?.onDraw(canvas)
            } finally {
                // Posting in finally means the canvas is posted and the surface unlocked even when
                // the callback throws.
                surface.unlockCanvasAndPost(canvas)
            }
            handler?.postDelayed(this, 1000L / frameRate)
        }
    }

    fun setCallbackLooper(looper: Looper) {
        handler = Handler(looper)
    }

    fun setDrawCallback(callback: DrawCallback) {
        drawCallback = callback
    }

    override fun setVideoSource(videoSource: Int) {
        super.setVideoSource(videoSource)
        isDrawEnabled = videoSource == VideoSource.SURFACE
    }

    override fun setVideoFrameRate(rate: Int) {
        super.setVideoFrameRate(rate)
        frameRate = rate
    }

    override fun start() {
        super.start()
        startDrawing()
    }

    override fun resume() {
        super.resume()
        startDrawing()
    }

    override fun pause() {
        stopDrawing()
        super.pause()
    }

    override fun stop() {
        stopDrawing()
        super.stop()
    }

    override fun reset() {
        stopDrawing()
        super.reset()
    }

    override fun release() {
        stopDrawing()
        super.release()
    }

    private fun startDrawing() {
        // The drawing flag keeps a resume after start from posting a second frame loop.
        if (!isDrawEnabled || drawing) return
        drawing = true
        handler?.post(frame)
    }

    private fun stopDrawing() {
        drawing = false
        handler?.removeCallbacks(frame)
    }
}
