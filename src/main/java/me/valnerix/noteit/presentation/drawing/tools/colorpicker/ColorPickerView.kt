package me.valnerix.noteit.presentation.drawing.tools.colorpicker

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

private const val DEFAULT_SIZE_DP = 250
private const val SELECTOR_RADIUS_DP = 10

/**
 * Color wheel: the angle around the centre picks the hue, the distance from the centre the
 * saturation (white in the middle, full colour at the rim). A ring marks the current color.
 */
class ColorPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = Resources.getSystem().displayMetrics.density
    private val selectorRadius = SELECTOR_RADIUS_DP * density

    private val wheelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val saturationPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * density
        color = Color.WHITE
    }
    private val selectorFillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val observers = mutableListOf<(color: Int, fromUser: Boolean, shouldPropagate: Boolean) -> Unit>()

    /** Hue, saturation and value of the current color. */
    private val hsv = floatArrayOf(0f, 0f, 1f)

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f

    /**
     * Observers are told of every color the user picks, with fromUser and shouldPropagate both
     * true.
     */
    fun a(observer: (color: Int, fromUser: Boolean, shouldPropagate: Boolean) -> Unit) {
        observers.add(observer)
    }

    /**
     * Moves the selector to the given color without telling the observers.
     */
    fun setInitialColor(@ColorInt color: Int) {
        Color.colorToHSV(color, hsv)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultSize = (DEFAULT_SIZE_DP * density).toInt()
        val size = min(
            resolveSize(defaultSize, widthMeasureSpec),
            resolveSize(defaultSize, heightMeasureSpec)
        )
        setMeasuredDimension(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val contentWidth = w - paddingLeft - paddingRight
        val contentHeight = h - paddingTop - paddingBottom
        centerX = paddingLeft + contentWidth / 2f
        centerY = paddingTop + contentHeight / 2f
        // The selector may reach the rim, so it keeps its own radius free around the wheel.
        radius = (min(contentWidth, contentHeight) / 2f - selectorRadius).coerceAtLeast(0f)

        val hues = IntArray(13) { Color.HSVToColor(floatArrayOf((it * 30f) % 360f, 1f, 1f)) }
        wheelPaint.shader = SweepGradient(centerX, centerY, hues, null)
        if (radius > 0f) {
            saturationPaint.shader = RadialGradient(
                centerX, centerY, radius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(centerX, centerY, radius, wheelPaint)
        canvas.drawCircle(centerX, centerY, radius, saturationPaint)

        // Hue 0 sits at the right and grows clockwise, as the sweep gradient draws it.
        val angle = Math.toRadians(hsv[0].toDouble())
        val distance = hsv[1] * radius
        val x = centerX + (distance * cos(angle)).toFloat()
        val y = centerY + (distance * sin(angle)).toFloat()
        selectorFillPaint.color = Color.HSVToColor(hsv)
        canvas.drawCircle(x, y, selectorRadius, selectorFillPaint)
        canvas.drawCircle(x, y, selectorRadius, selectorPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                pickColorAt(event.x, event.y)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun pickColorAt(x: Float, y: Float) {
        if (radius <= 0f) return
        val dx = x - centerX
        val dy = y - centerY
        val degrees = Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()
        hsv[0] = (degrees + 360f) % 360f
        hsv[1] = (hypot(dx, dy) / radius).coerceIn(0f, 1f)
        hsv[2] = 1f
        invalidate()

        val color = Color.HSVToColor(hsv)
        observers.forEach { it(color, true, true) }
    }
}
