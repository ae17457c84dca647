/*
 * Renders touch strokes for a brush from drawing events. Style 3 keeps one Path drawn straight
 * onto the canvas passed to draw; other styles feed segments into a PathBuffer, paint drained
 * segments into an owned bitmap with per-segment widths, then copy that bitmap. startBrush must
 * run before draw or any event, and attachBitmap before drawing a non-3 style, since those
 * lateinit fields are read there.
 */
package drawing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import app.brush.Brush
import app.brush.Renderer
import app.cache.DrawingEvent

class StrokeRenderer : Renderer {

    var strokes = PathBuffer()
        private set
    val path = Path()

    lateinit var canvas: Canvas
    lateinit var bitmap: Bitmap

    lateinit var drawPaint: Paint
    private var brushStyle = -1
    var bitmapPaint = Paint()
        private set
    private var usePressure = false
    lateinit var selectedPaint: Paint

    /**
     * Type 0 begins a stroke, type 2 extends it; other types are ignored. count is the number of
     * floats in points, read as x,y pairs.
     */
    override fun onDrawingEvent(drawingEvent: DrawingEvent) {

        val count = drawingEvent.size

        when (drawingEvent.type) { 
            0 -> {
                appendPoints(drawingEvent, count)
            }
            2 -> {
                appendLines(drawingEvent, count)
            }
        }
    }

    override fun startBrush(brush: Brush, brushStyle: Int) {

        this.selectedPaint = brush.getPaint()
        this.brushStyle = brushStyle
        drawPaint = Paint(this.selectedPaint)
    }

    override fun draw(canvas: Canvas) {

        if (brushStyle == 3) {
            canvas.drawPath(path, selectedPaint)
        } else {
            // Draining paints each segment into the bitmap once; earlier segments persist as
            // bitmap pixels.
            for (paths in strokes.drainPaths(selectedPaint)) {
                drawPaint.strokeWidth = paths.strokeWidth
                this.canvas.drawPath(paths.path, drawPaint)
            }
            // Gives the bitmap copy the brush's alpha.
            bitmapPaint.alpha = drawPaint.alpha
            canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint)
        }
    }

    fun attachBitmap(bitmap: Bitmap, usePressure: Boolean) {

        this.bitmap = bitmap
        this.usePressure = usePressure
        this.canvas = Canvas(bitmap)
    }

    /**
     * Reads the first pair unconditionally, so the event must hold at least one point; the loop
     * skips a lone trailing x, e.g. count 5 uses only pairs at 0 and 2.
     */
    private fun appendPoints(drawingEvent: DrawingEvent, count: Int) {

        if (brushStyle == 3) {
            path.reset()
            path.moveTo(drawingEvent.points[0], drawingEvent.points[1])
            var i = 2
            while (i + 1 < count) {
                path.lineTo(drawingEvent.points[i], drawingEvent.points[i + 1])
                i += 2
            }
        } else {
            strokes.reset()
            strokes.moveTo(drawingEvent.points[0], drawingEvent.points[1])
            var i = 2
            while (i + 1 < count) {
                // Pressure is taken at the x index; without pressure, 80 gives a width factor of
                // about 1.03.
                val pressure = if (usePressure) drawingEvent.pressures[i] else 80
                strokes.lineTo(drawingEvent.points[i], drawingEvent.points[i + 1], pressure)
                i += 2
            }
        }
    }

    private fun appendLines(drawingEvent: DrawingEvent, count: Int) {

        if (brushStyle == 3) {
            var i = 0
            while (i + 1 < count) {
                path.lineTo(drawingEvent.points[i], drawingEvent.points[i + 1])
                i += 2
            }
        } else {
            var i = 0
            while (i + 1 < count) {
                val pressure = if (usePressure) drawingEvent.pressures[i] else 80
                strokes.lineTo(drawingEvent.points[i], drawingEvent.points[i + 1], pressure)
                i += 2
            }
        }
    }
}
