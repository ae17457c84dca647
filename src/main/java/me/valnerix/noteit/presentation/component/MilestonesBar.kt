/*
 * Draws a ring split into five equal arc segments with small gaps, filling one segment per
 * completed step. onDraw works out the radius from the view size and stroke width, then paints
 * three layers in order: dim background arcs, gap arcs over the segment boundaries, and foreground
 * arcs for the first step segments. The setters change fields that the next draw reads; only
 * setStep asks for that redraw itself.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class MilestonesBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    companion object

    private val milestoneCount = 5
    private var step = 0
    /**
     * The default stroke is 10 dp, turned into pixels with the system display density.
     */
    private var strokeWidth = 10 * Resources.getSystem().displayMetrics.density
    private var gapSize = 2f
    private var backPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.parseColor("#50FFFFFF")
        setStrokeWidth(strokeWidth)
    }
    private var frontPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.WHITE
        setStrokeWidth(strokeWidth)
    }
    private var gapPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.WHITE
        setStrokeWidth(strokeWidth)
    }

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {

    }

    override fun onDraw(canvas: Canvas) {
        var cX = width / 2f
        var cY = height / 2f
        var v = Math.min(cX, cY)
        // Strokes are centered on the path, so the radius is pulled in by half the stroke; for a
        // 200 x 100 px view with a 20 px stroke, v = 50 - 10 = 40.
        v -= strokeWidth / 2f

        // With five milestones and a 2 degree gap, each segment spans 72 degrees and draws a 70
        // degree sweep, shifted by 1 degree so each gap straddles a multiple of 72.
        val angle = 360f / milestoneCount
        val angleOffset = gapSize / 2f
        val arc = angle - gapSize // Sweep Angle
        val startAngle = -angle

        // Background segments
        for (i in 0 until milestoneCount) {
            canvas.drawArc(
                cX - v,
                cY - v,
                cX + v,
                cY + v,
                (angle * i) + angleOffset,
                arc,
                false,
                backPaint
            )
        }

        // Gaps between segments
        for (i in 0 until milestoneCount) {
            canvas.drawArc(
                cX - v,
                cY - v,
                cX + v,
                cY + v,
                (angle * i) - angleOffset,
                gapSize,
                false,
                gapPaint
            )
        }

        // Completed segments
        for (i in 0 until milestoneCount) {
            // Since startAngle is one segment back, completed segment i starts at 72(i - 1) + 1;
            // with step 2 the arcs cover -71 to -1 and 1 to 71 degrees. A step of 0 or less fills
            // none, and 5 or more fills all.
            if (i < step) {
                canvas.drawArc(
                    cX - v,
                    cY - v,
                    cX + v,
                    cY + v,
                    angle * i + angleOffset + startAngle,
                    arc,
                    false,
                    frontPaint
                )
            }
        }
        super.onDraw(canvas)
    }

    fun setBackColor(backColor: Int) {
        this.backPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = backColor
            setStrokeWidth(strokeWidth)
        }
    }

    fun setFrontColor(frontColor: Int) {
        this.frontPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = frontColor
            setStrokeWidth(strokeWidth)
        }
    }

    fun setGapColor(gapColor: Int) {
        this.gapPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = gapColor
            setStrokeWidth(strokeWidth)
        }
    }

    fun setGapSize(width: Float) {
        gapSize = width
    }

    fun setStroke(stroke: Float) {
        strokeWidth = stroke
        frontPaint.setStrokeWidth(stroke)
        backPaint.setStrokeWidth(stroke)
        gapPaint.setStrokeWidth(stroke)
    }

    /**
     * Invalidates so onDraw repaints with the new count.
     */
    fun setStep(n: Int) {
        step = n
        invalidate()
    }

    val currentBackColor: Int get() = backPaint.color

    val currentFrontColor: Int get() = frontPaint.color

    val currentStep: Int get() = step
}
