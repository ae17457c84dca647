package tools

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface
import android.view.MotionEvent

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
    }

    override fun drawItem(canvas: Canvas) {
        // A wrapped (unplaced) text is centred on its position.
        val left = if (wrapContent) x - textPaint.measureText(text) / 2f + textPaint.textSize else x
        canvas.drawText(text, left, y, textPaint)
    }
}
