package tools

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface
import android.view.MotionEvent
import app.fonts.FontData
import model.TextToolFontData

/** Places a line of text on the drawing; a drag moves it (through the gesture detector). */
class TextTool(private val context: Context, paint: Paint) : OverlayTool(paint) {
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var text = ""
    private var wrapContent = true
    private var gestureDetector: ToolGestureDetector? = null

    fun setGestureDetector(detector: ToolGestureDetector) {
        gestureDetector = detector
    }

    fun getText() = text

    fun setText(value: String) {
        text = value
    }

    fun setBitmap(bitmap: android.graphics.Bitmap) = apply { attach(bitmap) }
    fun setCanvas(canvas: Canvas?) = apply { attachCanvas(canvas) }
    fun setColor(color: Int) = apply { textPaint.color = color }
    fun setAlign(align: Paint.Align?) = apply { textPaint.textAlign = align ?: Paint.Align.LEFT }
    fun setTextSize(size: Float) = apply { textPaint.textSize = size }
    fun setTypeface(typeface: Typeface?) = apply { textPaint.typeface = typeface }

    fun setPosition(x: Float, y: Float, wrapContent: Boolean) = apply {
        this.x = x
        this.y = y
        this.wrapContent = wrapContent
    }

    fun onTouchEvent(event: MotionEvent, translation: PointF, scale: Float) {
        gestureDetector?.onTouchEvent(event)
        // A drag ends: the text now stands at its new place.
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            onFontDataChanged?.invoke(fontData())
            onRelease?.invoke()
        }
    }

    private var onClose: (() -> Unit)? = null
    private var onFontDataChanged: ((FontData) -> Unit)? = null
    private var onRelease: (() -> Unit)? = null

    /** While the text is shown it is being edited. */
    val isEditing: Boolean
        get() = isActive()

    fun setOnClose(listener: (() -> Unit)?) {
        onClose = listener
    }

    fun setOnFontDataChanged(listener: ((FontData) -> Unit)?) {
        onFontDataChanged = listener
    }

    fun setOnRelease(listener: (() -> Unit)?) {
        onRelease = listener
    }

    /** Closes the text tool (keeping the text drawn) and tells the listener. */
    fun close() {
        finish()
        onClose?.invoke()
    }

    /** Uses the typeface and returns the text's size, place and alignment with it. */
    fun applyTypeface(typeface: Typeface): FontData {
        setTypeface(typeface)
        refresh()
        return fontData()
    }

    private fun fontData() = FontData(
        TextToolFontData(textPaint.textSize, x, y, textPaint.textAlign, textPaint.typeface)
    )

    override fun drawItem(canvas: Canvas) {
        // A wrapped (unplaced) text is centred on its position.
        val left = if (wrapContent) x - textPaint.measureText(text) / 2f + textPaint.textSize else x
        canvas.drawText(text, left, y, textPaint)
    }
}
