/*
 * Smooths a stroke by turning each new touch point into a quadratic curve from the previous
 * midpoint, through the last raw point as control, to the new midpoint, and adds the sampled
 * points to a DrawingEvent. Start, last point and the previous step count are kept between
 * addPoint calls, so reset must run before each new stroke. When a snapper is set, points falling
 * on the other side of it are moved onto it.
 */
package app.cache

import android.graphics.PointF
import app.ruler.RulerMask
import kotlin.math.ceil
import kotlin.math.sqrt

class PathSmoother {

    private var startPoint: FloatArray? = null
    private var segmentCount = 0
    private var lastPoint: FloatArray? = null
    var tolerance = 0f

    var snapper: RulerMask? = null

    private fun emitPoint(x: Float, y: Float, points: DrawingEvent, count: Int) {
        val snap = snapper
        // A point on another side than the snapper's own is replaced by its closest point and gets
        // EDGE_WIDTH instead of the count.
        if (snap != null && snap.findSide(PointF(x, y)) != snap.side) {
            val closest = snap.closestPoint(x, y)
            points.add(closest.x, closest.y, EDGE_WIDTH)
        } else {
            points.add(x, y, count)
        }
    }

    fun addPoint(x: Float, y: Float, points: DrawingEvent) {
        val start = startPoint
        // First point of a stroke: stored as both start and last, and emitted with segmentCount,
        // which is 0 after reset.
        if (start == null) {
            startPoint = floatArrayOf(x, y)
            lastPoint = floatArrayOf(x, y)
            emitPoint(x, y, points, segmentCount)
            return
        }
        val last = lastPoint ?: return
        val midX = (last[0] + x) / 2f
        val midY = (last[1] + y) / 2f
        val dx = midX - start[0]
        val dy = midY - start[1]
        // Distance from the previous midpoint to the new one over tolerance, rounded up: distance
        // 10 at tolerance 3 gives 4 steps, so the loop adds points at t = 0.25, 0.5 and 0.75.
        val steps = ceil(sqrt((dx * dx + dy * dy).toDouble()) / tolerance).toInt()
        // Quadratic curve from the previous midpoint, controlled by the last point, to the new midpoint.
        for (i in 1 until steps) {
            val t = i.toFloat() / steps
            val t2 = t * t
            val mt = 1 - t
            val mt2 = mt * mt
            val c2 = 2 * t * mt
            var px = mt2 * start[0] + c2 * last[0] + t2 * midX
            var py = mt2 * start[1] + c2 * last[1] + t2 * midY
            val snap = snapper
            val width: Int
            if (snap != null && snap.findSide(PointF(px, py)) != snap.side) {
                val closest = snap.closestPoint(px, py)
                px = closest.x
                py = closest.y
                width = EDGE_WIDTH
            } else {
                // Width moves linearly from the previous segment's step count to this one's: from
                // 4 to 8 at t = 0.5 gives 6.
                width = (segmentCount - t * (segmentCount - steps)).toInt()
            }
            points.add(px, py, width)
        }
        // Kept as the starting width for the next segment; the new midpoint becomes the next start
        // and the raw point the next control, both updated in place.
        segmentCount = steps
        emitPoint(midX, midY, points, steps)
        start[0] = midX
        start[1] = midY
        last[0] = x
        last[1] = y
    }

    fun reset() {
        startPoint = null
        segmentCount = 0
        lastPoint = null
    }

    companion object {
        private const val EDGE_WIDTH = 75
    }
}
