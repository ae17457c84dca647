/*
 * Collects one-segment paths, each paired with a width factor derived from pressure, for a
 * renderer to drain and paint. moveTo sets the pen without adding a segment; each lineTo adds a
 * segment from the last position and advances it; drainPaths hands segments out once and empties
 * the buffer.
 */
package drawing

import android.graphics.Paint
import android.graphics.Path

class PathBuffer {

    private val paths = mutableListOf<Path>()
    private val widths = mutableListOf<Float>()

    var lastX = 0f
        private set
    var lastY = 0f
        private set

    var pointCount = 0
        private set

    /**
     * Each width is paint's stroke width times the stored factor; paths and widths stay
     * index-aligned because lineTo appends to both.
     */
    fun drainPaths(paint: Paint): List<DynamicPath> {
        val result = paths.mapIndexed { index, path ->
            DynamicPath(
                path = path,
                strokeWidth = paint.strokeWidth * widths[index]
            )
        }

        paths.clear()
        widths.clear()
        return result
    }

    /**
     * Up to 150 this is 0.5 + pressure/150, e.g. 80 gives about 1.03; above 150 the factor is 1.5.
     */
    fun pressureToWidth(pressure: Int): Float {
        return when {
            pressure > 150 -> 1.5f
            else -> 0.5f - (pressure.toFloat() / 150f) * -1f
        }
    }

    fun lineTo(x: Float, y: Float, pressure: Int) {
        val path = Path()
        pointCount++
        path.moveTo(lastX, lastY)
        path.lineTo(x, y)
        lastX = x
        lastY = y
        paths.add(path)
        widths.add(pressureToWidth(pressure))
    }

    fun moveTo(x: Float, y: Float) {
        lastX = x
        lastY = y
        pointCount++
    }

    /**
     * lastX and lastY survive, so a lineTo without a new moveTo starts from the previous position.
     */
    fun reset() {
        paths.clear()
        widths.clear()
        pointCount = 0
    }

    data class DynamicPath(
        val path: Path,
        val strokeWidth: Float
    )
}
