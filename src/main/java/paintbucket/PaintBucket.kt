package paintbucket

import android.graphics.Bitmap
import android.graphics.Color
import java.util.ArrayDeque

/**
 * Flood fill: the region of targetColor around the touched pixel (read from the source, the
 * background and drawing merged when there is a background) is painted with the fill colour into
 * the drawing bitmap.
 */
class PaintBucket {
    var enabled = false

    /** Whether the next touch fills, as the drawing tools controller reads it. */
    val isActive: Boolean
        get() = enabled

    private var drawing: Bitmap? = null
    private var source: Bitmap? = null
    private var targetColor = 0
    private var fillColor = 0
    private var colorFill = 0

    fun prepare(drawing: Bitmap, source: Bitmap?, targetColor: Int, fillColor: Int) {
        this.drawing = drawing
        this.source = source ?: drawing
        this.targetColor = targetColor
        this.fillColor = fillColor
    }

    /** The fill colour with the brush opacity (0-255) as alpha. */
    fun createColorFill(opacity: Int): Int =
        Color.argb(opacity, Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor))

    fun setColorFill(color: Int) {
        colorFill = color
    }

    /** Fills from (x, y) and returns the drawing bitmap. */
    fun fill(x: Int, y: Int): Bitmap {
        val target = drawing!!
        val width = target.width
        val height = target.height
        val src = IntArray(width * height)
        source!!.getPixels(src, 0, width, 0, 0, width, height)
        val out = IntArray(width * height)
        target.getPixels(out, 0, width, 0, 0, width, height)
        val seen = BooleanArray(width * height)
        val queue = ArrayDeque<Int>()
        queue.add(y * width + x)
        while (queue.isNotEmpty()) {
            val i = queue.poll()!!
            if (seen[i] || src[i] != targetColor) continue
            seen[i] = true
            out[i] = colorFill
            val px = i % width
            if (px > 0) queue.add(i - 1)
            if (px < width - 1) queue.add(i + 1)
            if (i >= width) queue.add(i - width)
            if (i + width < width * height) queue.add(i + width)
        }
        target.setPixels(out, 0, width, 0, 0, width, height)
        return target
    }

    /** Ends the current fill; the tool stays selected. */
    fun apply() {
        drawing = null
        source = null
    }

    /** Turns the tool off. */
    fun reset() {
        apply()
        enabled = false
    }
}
