package drawing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import brush.BrushSettingsHolder

/**
 * Turns single-pointer touch events (already in bitmap coordinates) into strokes with the current
 * brush settings. A finished stroke goes to the callback, which draws it into the drawing bitmap.
 */
class DrawPerformer(
    private val brushSettingsHolder: BrushSettingsHolder,
    private var width: Int,
    private var height: Int,
    private val callback: Callback,
) {
    interface Callback {
        fun onDrawPath(path: Path, paint: Paint, rect: Rect)
        fun onDrawBitmap(bitmap: Bitmap, rect: Rect, paint: Paint?)
    }

    /** The points of the stroke being drawn. */
    class Stroke {
        val path = Path()
        private var pointCount = 0
        fun getPointCount() = pointCount
        fun add(x: Float, y: Float) {
            if (pointCount == 0) path.moveTo(x, y) else path.lineTo(x, y)
            pointCount++
        }
        fun reset() {
            path.reset()
            pointCount = 0
        }
    }

    private var stroke = Stroke()
    private var drawing = false
    private var guide: Path? = null

    fun isDrawing() = drawing

    fun getCurrentStroke() = stroke

    fun resize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    /** A guide (from the ruler) replaces the finger's path while it is set. */
    fun setGuide(path: Path?) {
        guide = path
    }

    fun onTouchEvent(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                stroke.reset()
                stroke.add(event.x, event.y)
                drawing = true
            }
            MotionEvent.ACTION_MOVE -> if (drawing) {
                for (i in 0 until event.historySize) stroke.add(event.getHistoricalX(i), event.getHistoricalY(i))
                stroke.add(event.x, event.y)
            }
            MotionEvent.ACTION_UP -> if (drawing) {
                stroke.add(event.x, event.y)
                endStroke()
                val path = strokePath()
                callback.onDrawPath(path, paint(), bounds(path))
                stroke.reset()
            }
            MotionEvent.ACTION_CANCEL -> discardStroke()
        }
    }

    /** Draws bitmap and, on top, the unfinished stroke. */
    fun drawPreview(canvas: Canvas, bitmap: Bitmap) {
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        canvas.drawPath(strokePath(), paint())
    }

    fun endStroke() {
        drawing = false
    }

    /** The area under the current stroke with the stroke drawn on it, or null without a stroke. */
    fun getStrokeAction(bitmap: Bitmap): DrawingAction? {
        if (stroke.getPointCount() == 0) return null
        val path = strokePath()
        val rect = bounds(path)
        val area = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height())
            .copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(area)
        canvas.translate(-rect.left.toFloat(), -rect.top.toFloat())
        canvas.drawPath(path, paint())
        return DrawingAction(area, rect)
    }

    /** A second pointer ends the stroke in progress. */
    fun onMultiTouch(event: MotionEvent) {
        if (event.pointerCount > 1) drawing = false
    }

    fun discardStroke() {
        stroke = Stroke()
        drawing = false
    }

    private fun strokePath(): Path = guide ?: stroke.path

    private fun paint(): Paint {
        val settings = brushSettingsHolder.getBrushSettings()
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            color = settings.getColor()
            alpha = settings.getOpacity()
            strokeWidth = settings.getSizeSettings().getValue()
        }
    }

    /** The path's bounds grown by the stroke width, kept inside the drawing (at least 1x1). */
    private fun bounds(path: Path): Rect {
        val box = RectF()
        path.computeBounds(box, true)
        val pad = brushSettingsHolder.getBrushSettings().getSizeSettings().getValue()
        val left = (box.left - pad).toInt().coerceIn(0, width - 1)
        val top = (box.top - pad).toInt().coerceIn(0, height - 1)
        val right = (box.right + pad + 1).toInt().coerceIn(left + 1, width)
        val bottom = (box.bottom + pad + 1).toInt().coerceIn(top + 1, height)
        return Rect(left, top, right, bottom)
    }
}
