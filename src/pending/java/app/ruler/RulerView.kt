/*
 * Draws a ruler bitmap over a drawing and moves it with touch. setDrawingBitmap must run first,
 * since it sizes the bitmap and sets the lateinit bounds. On each ACTION_DOWN, onTouch builds a
 * RulerMask, which picks an edge drag or an inside drag. An inside drag feeds the rotation
 * detector and slides the ruler along its own long axis. The gesture angle stays in pendingAngle
 * until the controller's finish callback, installed by start, adds it into rotation. draw undoes
 * the host's scale and translation, then draws the ruler rotated about its centre.
 */
package app.ruler

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.drawing.component.DrawingComponent
import kotlin.math.cos
import kotlin.math.sin

class RulerView(private val context: Context) {

    private val paint = Paint()

    /**
     * Both are assigned only in setDrawingBitmap. Reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var canvasDimensions: PointF
    private lateinit var rulerBounds: Rect

    private var rulerBitmap: Bitmap? = null

    /**
     * The committed angle in degrees. The angle on screen is rotation plus the pending angle of
     * the gesture in progress.
     */
    private var rotation = 0F
    private var pendingAngle = 0F

    /**
     * Top-left of the ruler bitmap in the frame that draw uses after it has undone the host
     * transform.
     */
    private var offset = PointF(0F, 0F)

    var isActive = false
        private set

    /**
     * Each report replaces pendingAngle instead of adding to it, so pendingAngle holds the angle
     * of the current gesture only.
     */
    private val rotationController = RotationController {
        it?.let {
            pendingAngle = it
        }
    }
    /**
     * Rebuilt on every ACTION_DOWN. It is read through dragTarget until the next down.
     */
    lateinit var mask: RulerMask
    var dragTarget: DragTarget? = null
        private set

    /**
     * The previous pointer centroid for trackPointers. Null means the next event gives a zero
     * delta.
     */
    private var previousX: Float? = null
    private var previousY: Float? = null
    private var pointerCount = 0

    var onDrawn: (() -> Unit)? = null
    var listener: DrawingComponent.Listener? = null

    /**
     * The order matters: the bitmap needs canvasDimensions, the bounds need the bitmap, and
     * centring needs the bounds. With a 1000×2000 canvas and a 100×500 drawable, the ruler becomes
     * 1200×6000 and the offset becomes (-100, -2000).
     */
    fun setDrawingBitmap(drawingBitmap: Bitmap) = apply {
        canvasDimensions = PointF(
            drawingBitmap.width.toFloat(),
            drawingBitmap.height.toFloat()
        )
        rulerBitmap = createRulerBitmap()
        updateBounds()
        setOffset(
            x = (canvasDimensions.x - rulerBounds.width()) / 2,
            y = (canvasDimensions.y - rulerBounds.height()) / 2
        )
    }

    fun setPendingAngle(angle: Float?) = apply {
        angle?.let {
            pendingAngle = it
        }
    }

    fun start() {
        isActive = true
        // A rotation of 350 plus a pending 20 gives 10. Kotlin's % keeps the sign, so -30 stays
        // -30.
        rotationController.callback = {
            // add up pending rotation
            rotation = (rotation + pendingAngle) % 360F
            pendingAngle = 0F
        }
    }

    /**
     * Ignored while multiTouch is true or the view is inactive. Only an inside drag changes state
     * here; an edge drag keeps its mask but does nothing further.
     */
    fun onTouch(event: MotionEvent, multi: Float, translation: PointF, scale: Float, multiTouch: Boolean) {
        if (multiTouch)
            return

        if (isActive) {
            updateMask(
                event = event,
                multi = multi,
                offset = translation,
                scale = scale
            )
            // Uses the target chosen at the last ACTION_DOWN, so every later move event in the
            // gesture follows the same branch.
            dragTarget?.let {
                when (it) {
                    DragTarget.InsideDrag -> {
                        rotationController.rotationDetector.onTouchEvent(event)
                        trackPointers(event)
                        dispatchRotationTouch(event)
                    }
                    is DragTarget.EdgeDrag -> {
                    }
                }
            }
        }

    }

    /**
     * Scaling by 1/scale and translating by the negated offsets undoes the host's zoom and pan
     * before the ruler is rotated about its own centre.
     */
    fun draw(canvas: Canvas, offsetX: Float, offsetY: Float, scale: Float) {
        rulerBitmap?.let { ruler ->

            val pivotX = offset.x + rulerBounds.width() / 2
            val pivotY = offset.y + rulerBounds.height() / 2

            canvas.apply {
                scale(1 / scale, 1 / scale)
                translate(-offsetX, -offsetY)

                rotate(rotation + pendingAngle, pivotX, pivotY)

                drawBitmap(
                    ruler,
                    offset.x,
                    offset.y,
                    paint
                )
                // The steps run in exact reverse order, which restores the canvas matrix, up to
                // float rounding, without save or restore.
                rotate(-(rotation + pendingAngle), pivotX, pivotY)
                translate(offsetX, offsetY)
                scale(scale, scale)
            }
        }
        // Runs even when no bitmap exists, for example after reset.
        onDrawn?.invoke()
    }

    /**
     * Leaves offset, dragTarget, mask and the finish callback unchanged. A later setDrawingBitmap
     * is needed before the ruler draws again.
     */
    fun reset() {
        isActive = false
        rulerBitmap = null
        rotation = 0F
        pendingAngle = 0F
    }

    private fun updateMask(
        event: MotionEvent,
        multi: Float,
        offset: PointF,
        scale: Float
    ) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Maps the ruler offset and the touch into the same frame as (value - translation) /
            // scale. The mask angle ignores pendingAngle. For example, offset x = 100, translation
            // x = 20 and scale = 2 give left = 40.
            mask = RulerMask(
                rect = RectF(
                    /*left*/
                    (this.offset.x - offset.x) / scale,
                    /*bottom*/
                    (this.offset.y + rulerBounds.height() - offset.y) / scale,
                    /*right*/
                    (this.offset.x + rulerBounds.width() - offset.x) / scale,
                    /*top*/
                    (this.offset.y - offset.y) / scale
                ),
                angle = 360F - rotation,
                anchor = PointF(
                    (event.x - offset.x) / scale,
                    (event.y - offset.y) / scale
                ),
                multi = multi
            )

            // Any edge side gives an edge drag that keeps this mask. INSIDE gives the shared
            // InsideDrag object.
            dragTarget = when (mask.side) {
                RulerMask.MaskSide.INSIDE -> DragTarget.InsideDrag
                else -> DragTarget.EdgeDrag(mask)
            }
        }
    }

    private fun createRulerBitmap(): Bitmap {

        val original = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.ruler_untiled
        )

        // The height is three times the canvas height, and the width keeps the drawable's aspect
        // ratio.
        val newHeight = canvasDimensions.y * 3
        val newWidth = original.width * newHeight / original.height
        return Bitmap.createScaledBitmap(
            original,
            newWidth.toInt(),
            newHeight.toInt(),
            false
        )
    }

    private fun dispatchRotationTouch(event: MotionEvent) {
        rotationController.rotationDetector.updateTouch(event)
    }

    /**
     * Moves the ruler by the motion of the pointer centroid, keeping only the part of the motion
     * along the ruler's long axis.
     */
    private fun trackPointers(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            previousX = null
            previousY = null
        }
        // When the pointer count changes, the centroid jumps. Clearing the previous point avoids a
        // sudden shift.
        if (pointerCount != event.pointerCount) {
            previousX = null
            previousY = null
            pointerCount = event.pointerCount
        }

        val xs = mutableListOf<Float>()
        val ys = mutableListOf<Float>()
        for (i in 0 until event.pointerCount) {
            xs.add(event.getX(i))
            ys.add(event.getY(i))
        }
        // Averages every pointer, so several fingers move as one centroid.
        val currentX = xs.sum() / xs.size
        val currentY = ys.sum() / ys.size

        // init previous, so that it can be used in calculation
        if (previousX == null) {
            previousX = currentX
        }
        if (previousY == null) {
            previousY = currentY
        }

        previousX?.let { prevX ->
            previousY?.let { prevY ->

                // Calculate current angle of ruler
                val r = rotation + pendingAngle
                // Rotating both centroids by -r puts them in the ruler's frame, where x runs along
                // the ruler. For r = 90, a screen move of (0, 10) becomes translatedX = 10.
                val pointA = PointF(prevX, prevY).rotatePoint(-r)

                // Calculate distance translated between last 'previous' and now 'current'
                val pointB = PointF(currentX, currentY).rotatePoint(-r)
                // The motion across the ruler is dropped, so the ruler only slides lengthwise.
                val translatedX = pointB.x - pointA.x

                // Rotate offset back by angle R into the ruler's frame
                val rotatedOffset = PointF(offset.x, offset.y)
                    .rotatePoint(-r)

                // Apply new offset by translating with fixed translation
                val newOffset = PointF(rotatedOffset.x + translatedX, rotatedOffset.y)
                    .rotatePoint(r)

                // Storing the current centroid makes the next event measure only its own delta.
                previousX = currentX
                previousY = currentY
                setOffset(newOffset.x, newOffset.y)
            }
        }
    }

    private fun setOffset(x: Float, y: Float) {
        offset = PointF(x, y)
    }

    /**
     * Rotates about the centre of the zero-based bitmap bounds. Since trackPointers rotates by -r
     * and then by r about the same pivot, the pivot cancels and only the slide direction changes.
     */
    private fun PointF.rotatePoint(angle: Float): PointF {
        val alpha = Math.toRadians(angle.toDouble())
        val sin = sin(alpha).toFloat()
        val cos = cos(alpha).toFloat()
        return PointF(
            ((x - rulerBounds.centerX()) * cos
                    - (y - rulerBounds.centerY()) * sin)
                    + rulerBounds.centerX(),
            ((x - rulerBounds.centerX()) * sin
                    + (y - rulerBounds.centerY()) * cos)
                    + rulerBounds.centerY()
        )
    }

    private fun updateBounds() {
        // The `!!` relies on setDrawingBitmap having just assigned rulerBitmap.
        rulerBounds = Rect(0, 0, rulerBitmap!!.width, rulerBitmap!!.height)
    }

    companion object
}
