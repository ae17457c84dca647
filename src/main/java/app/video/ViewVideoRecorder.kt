/*
 * Extends BaseVideoRecorder with a View as the frame source: the draw callback renders the view
 * onto each canvas it receives and draws nothing while no view is set.
 */
package app.video

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View

class ViewVideoRecorder : BaseVideoRecorder() {
    private var view: View? = null
    private var bitmap: Bitmap? = null

    private val drawCallback = object : DrawCallback {
        override fun onDraw(canvas: Canvas) {
            view?.draw(canvas)
        }
    }

    fun setView(view: View) {
        this.view = view
    }

    override fun setVideoSize(
        width: Int,
        height: Int
    ) {
        super.setVideoSize(width, height)
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }

    override fun start() {
        // The callback is registered on the main looper, where Android views must be drawn, and
        // only when drawing is enabled.
        if (isDrawEnabled) {
            setCallbackLooper(Looper.getMainLooper())
            setDrawCallback(drawCallback)
        }

        super.start()
    }
}
