package ruler

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.view.MotionEvent
import drawing.DrawPerformer
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/**
 * A straight edge over the drawing. Two fingers move and turn it; one finger draws a straight line
 * along the edge on the side it touches.
 */
class Ruler(context: Context) {
    private val thickness = 48f * context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(96, 0, 0, 0) }
    private var enabled = false
    private var length = 0f
    private val center = PointF()
    private var angle = 0f
    private var start: PointF? = null
    private var result: RulerResult = RulerResult.Consumed
    private var stroke: DrawPerformer.Stroke? = null

    fun isEnabled() = enabled

    /** Whether the ruler lies over the drawing, as the drawing tools controller reads it. */
    val isActive: Boolean
        get() = enabled

    private var onStop: (() -> Unit)? = null

    /** Called when the ruler is put away. */
    fun setOnStop(listener: (() -> Unit)?) {
        onStop = listener
    }

    /** Centres the ruler, level, over bitmap. */
    fun attach(bitmap: Bitmap) = apply {
        center.set(bitmap.width / 2f, bitmap.height / 2f)
        length = 2 * hypot(bitmap.width.toFloat(), bitmap.height.toFloat())
        angle = 0f
    }

    fun show() {
        enabled = true
        result = RulerResult.Consumed
    }

    /** Puts the ruler away; what was drawn along it stays. */
    fun apply() {
        enabled = false
        start = null
        stroke = null
        onStop?.invoke()
    }

    fun setStroke(stroke: DrawPerformer.Stroke) {
        this.stroke = stroke
    }

    fun getResult() = result

    fun onTouchEvent(event: MotionEvent, size: Float, translation: PointF, scale: Float, multiTouch: Boolean) {
        if (event.pointerCount > 1) {
            val x0 = (event.getX(0) - translation.x) / scale
            val y0 = (event.getY(0) - translation.y) / scale
            val x1 = (event.getX(1) - translation.x) / scale
            val y1 = (event.getY(1) - translation.y) / scale
            center.set((x0 + x1) / 2f, (y0 + y1) / 2f)
            angle = atan2(y1 - y0, x1 - x0)
            start = null
            result = RulerResult.Consumed
            return
        }
        if (multiTouch) {
            result = RulerResult.Consumed
            return
        }
        val point = edgePoint((event.x - translation.x) / scale, (event.y - translation.y) / scale, size)
        if (event.actionMasked == MotionEvent.ACTION_DOWN || start == null) start = point
        val from = start!!
        result = RulerResult.Adjusted(Path().apply {
            moveTo(from.x, from.y)
            lineTo(point.x, point.y)
        })
        if (event.actionMasked == MotionEvent.ACTION_UP) start = null
    }

    /** Draws the ruler on a canvas already moved by (offsetX, offsetY) and zoomed by scale. */
    fun draw(canvas: Canvas, offsetX: Float, offsetY: Float, scale: Float) {
        canvas.save()
        canvas.rotate(Math.toDegrees(angle.toDouble()).toFloat(), center.x, center.y)
        canvas.drawRect(center.x - length / 2, center.y - thickness / 2, center.x + length / 2,
            center.y + thickness / 2, paint)
        canvas.restore()
    }

    /** The point of the ruler's edge nearest (x, y), on the touched side, half a stroke away. */
    private fun edgePoint(x: Float, y: Float, size: Float): PointF {
        val dx = cos(angle)
        val dy = sin(angle)
        val along = (x - center.x) * dx + (y - center.y) * dy
        val across = (x - center.x) * -dy + (y - center.y) * dx
        val offset = (thickness + size) / 2f * if (across < 0) -1 else 1
        return PointF(center.x + along * dx - offset * dy, center.y + along * dy + offset * dx)
    }
}
