package tools

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import drawing.DrawingAction

/**
 * Something placed over the drawing (text, sticker) while it is edited: the drawing's pixels are
 * kept when the tool shows, and every refresh puts them back and draws the item again where it now
 * stands. The kept pixels are the undo entry once the item is applied.
 */
abstract class OverlayTool(protected val paint: Paint) {
    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null
    private var backup: Bitmap? = null
    private var active = false
    protected var x = 0f
    protected var y = 0f

    fun isActive() = active

    /** The same state as a property, as the drawing tools controller reads and sets it. */
    var isActive: Boolean
        @JvmName("getActiveState") get() = active
        @JvmName("setActiveState") set(value) {
            active = value
        }

    protected fun attach(bitmap: Bitmap) {
        this.bitmap = bitmap
    }

    protected fun attachCanvas(canvas: Canvas?) {
        this.canvas = canvas
    }

    fun show() {
        val target = bitmap ?: return
        backup = target.copy(Bitmap.Config.ARGB_8888, false)
        active = true
        refresh()
    }

    fun moveBy(dx: Float, dy: Float) {
        x += dx
        y += dy
        refresh()
    }

    /** Puts the kept pixels back and draws the item at its place. */
    fun refresh() {
        val target = canvas ?: return
        val kept = backup ?: return
        target.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        target.drawBitmap(kept, 0f, 0f, paint)
        drawItem(target)
    }

    /** The drawing as it was before the item, for undo; null when the tool is not showing. */
    fun getAction(): DrawingAction? {
        val kept = backup ?: return null
        return DrawingAction(kept, Rect(0, 0, kept.width, kept.height))
    }

    /** Leaves the item drawn where it is and stops editing it. */
    fun finish() {
        active = false
        backup = null
    }

    protected abstract fun drawItem(canvas: Canvas)
}
