/*
 * An image view that strokes a rounded-rectangle outline over its image, either at once or drawn
 * in by an animation. Each resize stores the size and, while surrounded, rebuilds the path, the
 * SurroundEffect for that size and two animators. onDraw applies that effect to the canvas and
 * then strokes the path. The path's x coordinates run from -width/2 to width/2 around zero, and
 * the canvas is changed by surroundEffect.applyTo before stroking. setSurrounded builds or clears
 * the outline on a posted message, and startSurround draws it in by moving a dash phase from the
 * full path length to zero over animationDuration.
 */
package me.valnerix.noteit.presentation.component.surroundcardview

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import effects.SurroundEffect
import effects.SurroundEffects
import me.valnerix.noteit.R

class SurroundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Starts as the default effect and is replaced on each refresh with one created for the
     * current width and height.
     */
    private lateinit var surroundEffect: SurroundEffect
    /**
     * True while the outline is shown or being drawn in; it decides whether a resize rebuilds
     * everything and whether startSurround does anything.
     */
    private var surrounded: Boolean = false
    private var strokeWidth: Int = 0
    /**
     * Inset that keeps the stroke inside the view's edges; integer division makes a 5 px stroke
     * give 2f.
     */
    private var strokeHalfWidth = 0f
    private var height = 0f
    private var width = 0f
    private var strokeColor = 0
    /**
     * 38 dp in pixels from the system density; at density 2.0 that is 76 px.
     */
    private var cornerRadius = 38f * Resources.getSystem().displayMetrics.density

    // Animation
    private lateinit var dashAnimator: ValueAnimator
    private lateinit var growAnimator: ValueAnimator
    private var animationDuration = 10000L

    // Drawing
    private var strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val surroundPath = Path()

    init {
        strokeColor = ContextCompat.getColor(context, R.color.gray_matterhorn)
        surroundEffect = SurroundEffects.createDefault()
        // One-value placeholders so that cancel, start and pause work before the first refresh
        // builds the real animators.
        growAnimator = ValueAnimator.ofFloat(0f)
        dashAnimator = ValueAnimator.ofFloat(0f)
        clipToOutline = false
        strokePaint.style = Paint.Style.STROKE
        readAttributes(context, attrs)
        setSurroundStrokeWidthInternal(strokeWidth)
        setSurroundStrokeColorInternal(strokeColor)
    }

    /**
     * The outline starts at top-center, runs right along the top, down the right side, across the
     * bottom, up the left side and back, with quadratic corners of cornerRadius. With width 200,
     * cornerRadius 76 and half-width 2, the top run ends at x 24 and the first corner ends at (98,
     * 76). Starting mid-top makes the drawn-in animation begin and end there.
     */
    private fun buildSurroundPath() {
        surroundPath.reset()
        surroundPath.moveTo(0f, strokeHalfWidth)
        surroundPath.lineTo(width / 2 - cornerRadius, strokeHalfWidth)
        surroundPath.quadTo(
            width / 2 - strokeHalfWidth,
            strokeHalfWidth,
            width / 2 - strokeHalfWidth,
            cornerRadius
        )
        surroundPath.lineTo(width / 2 - strokeHalfWidth, height - cornerRadius)
        surroundPath.quadTo(
            width / 2 - strokeHalfWidth,
            height - strokeHalfWidth,
            width / 2 - cornerRadius,
            height - strokeHalfWidth
        )
        surroundPath.lineTo(-width / 2 + cornerRadius, height - strokeHalfWidth)
        surroundPath.quadTo(
            -width / 2 + strokeHalfWidth,
            height - strokeHalfWidth,
            -width / 2 + strokeHalfWidth,
            height - cornerRadius
        )
        surroundPath.lineTo(-width / 2 + strokeHalfWidth, cornerRadius)
        surroundPath.quadTo(
            -width / 2 + strokeHalfWidth,
            strokeHalfWidth,
            -width / 2 + cornerRadius,
            strokeHalfWidth
        )
        surroundPath.lineTo(0f, strokeHalfWidth)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // No default style is used; missing attributes fall back to gray_matterhorn, 10 000 ms,
        // the surround_stroke_width dimension and false.
        context.obtainStyledAttributes(attrs, R.styleable.SurroundCardView, 0, 0).apply {
            // Indices into R.styleable.SurroundCardView
            strokeColor = getColor(
                0,
                context.getColor(R.color.gray_matterhorn)
            )
            animationDuration =
                getInteger(1, 10_000).toLong()
            strokeWidth =
                getDimensionPixelSize(
                    3,
                    resources.getDimensionPixelSize(R.dimen.surround_stroke_width)
                )
            surrounded =
                getBoolean(2, false)
            // setSurrounded posts its work, so the outline is built only after layout has given
            // the view a size.
            setSurrounded(surrounded)
            recycle()
        }
    }

    private fun refreshSurround() {
        surroundEffect = SurroundEffects.create(width, height)
        // With no dash effect the whole path is drawn until an animator sets one.
        strokePaint.pathEffect = null // Reset any dash effect
        buildSurroundPath()
        setupAnimators()
    }

    private fun animateOut() {
        growAnimator.start()
        surrounded = false
    }

    private fun setupAnimators() {
        dashAnimator.cancel()
        growAnimator.cancel()
        // The dash pattern is one path length on and one off: phase 0 draws the full outline and
        // phase pathLength draws nothing.
        val pathLength = PathMeasure(surroundPath, false).length

        growAnimator = ValueAnimator.ofFloat(0f, pathLength)
        growAnimator.apply {
            // Zero duration makes animateOut jump straight to phase pathLength, hiding the outline
            // at once.
            duration = 0L
            interpolator = LinearInterpolator()
            addUpdateListener { anim ->
                val phase = anim.animatedValue as Float
                strokePaint.pathEffect =
                    DashPathEffect(floatArrayOf(pathLength, pathLength), phase)
                invalidate()
            }
        }

        // The phase falls from pathLength to 0, so the drawn part grows from the start point until
        // it covers the whole outline.
        dashAnimator = ValueAnimator.ofFloat(pathLength, 0f)
        dashAnimator.apply {
            interpolator = LinearInterpolator()
            duration = animationDuration
            addUpdateListener { anim ->
                val phase = anim.animatedValue as Float
                strokePaint.pathEffect =
                    DashPathEffect(floatArrayOf(pathLength, pathLength), phase)
                invalidate()
            }
        }
    }

    private fun startDashAnimation() {
        // Start the dash effect
        refreshSurround()
        dashAnimator.start()
        surrounded = true
    }

    private fun setSurroundStrokeColorInternal(colorId: Int) {
        strokePaint.color = colorId
    }

    private fun setSurroundStrokeWidthInternal(widthInPx: Int) {
        strokePaint.strokeWidth = widthInPx.toFloat()
        strokeHalfWidth = (widthInPx / 2).toFloat()
    }

    private fun updateSurround(shouldSurround: Boolean, immediate: Boolean) {
        if (immediate) {
            if (!shouldSurround) {
                // An empty path draws nothing, so this hides the outline with no animation.
                surroundPath.reset()
            } else {
                refreshSurround()
            }
            invalidate()
        } else {
            if (shouldSurround) {
                startDashAnimation()
            } else {
                animateOut()
            }
        }
    }

    fun pause() {
        // Only the draw-in animator is paused.
        dashAnimator.pause()
    }

    fun startSurround() {
        if (!surrounded) {
            // Posting waits until after layout so the size is known; the flag is checked when this
            // is called, not when the post runs.
            post {
                updateSurround(shouldSurround = true, immediate = false)
            }
        }
    }

    fun setDuration(duration: Long) {
        // Read only when the animators are built, so a running animation keeps its old duration.
        animationDuration = duration
    }

    fun setSurroundStrokeColor(@ColorRes color: Int) {
        // Resolves the resource id to a color value, which the internal setter puts on the paint.
        setSurroundStrokeColorInternal(context.getColor(color))
    }

    fun setSurroundStrokeWidth(@DimenRes width: Int) {
        // Updates the paint and the inset; the path uses the new inset only after its next
        // rebuild.
        setSurroundStrokeWidthInternal(context.resources.getDimensionPixelSize(width))
    }

    fun clearSurround() {
        // Acts at once instead of posting, unlike setSurrounded(false).
        surrounded = false
        surroundPath.reset()
        invalidate()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the update listeners from invalidating a view that is no longer
        // attached.
        dashAnimator.cancel()
        growAnimator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.apply {
            // Save and restore confine whatever applyTo changes on the canvas to the outline,
            // leaving the image drawn by super untouched.
            save()
            surroundEffect.applyTo(this)
            drawPath(surroundPath, strokePaint)
            restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        height = h.toFloat()
        width = w.toFloat()
        // Path, effect and animators all depend on size, so they are rebuilt for it when surrounded.
        if (surrounded) refreshSurround()
    }

    fun setSurrounded(isSurrounded: Boolean) {
        // The flag changes now, while building or clearing the path waits for the posted message.
        this.surrounded = isSurrounded
        post {
            if (isSurrounded) {
                updateSurround(shouldSurround = true, immediate = true)
            } else {
                updateSurround(shouldSurround = false, immediate = true)
            }
        }
    }

    companion object

}
