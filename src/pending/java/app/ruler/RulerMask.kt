/*
 * Tells which side of a rotated rectangle a point lies on, and snaps points to that side's edge.
 * Each test first rotates the point about the rectangle's centre by `angle`, so that comparisons
 * run against the rectangle's unrotated left and right edges, widened by a tolerance. The side is
 * fixed once, from the anchor, when the mask is built.
 */
package app.ruler

import android.graphics.PointF
import android.graphics.RectF
import app.util.DensityUtils
import kotlin.math.cos
import kotlin.math.sin

class RulerMask(private var rect: RectF, private val angle: Float, private val anchor: PointF, private val multi: Float) {

    private val halfMulti = multi / 2

    /**
     * A negative tolerance moves both thresholds inward. For example, with left = 100 and a
     * tolerance of -18 px, any anchor with a rotated x below 118 counts as LEFT.
     */
    var side: MaskSide = findSide(PointF(anchor.x, anchor.y), DensityUtils.dpToPx(-6F))
        private set

    fun findSide(inputPoint: PointF, multi: Float = halfMulti): MaskSide {
        when {
            inputPoint.rotatePoint(angle).x < (rect.left - multi) -> {
                return MaskSide.LEFT
            }
            inputPoint.rotatePoint(angle).x > (rect.right + multi) -> {
                return MaskSide.RIGHT
            }
            else -> {
                return MaskSide.INSIDE
            }
        }
    }

    /**
     * Rotates the point into the ruler's frame, keeps its y, sets x to the chosen edge plus or
     * minus half of `multi`, then rotates it back with -angle. An INSIDE side throws.
     */
    fun closestPoint(x: Float, y: Float): PointF =
        when (side) {
            MaskSide.LEFT -> {
                PointF(x, y).rotatePoint(angle).let { rotated ->
                    PointF(rect.left - halfMulti, rotated.y).rotatePoint(-angle) }
            }
            MaskSide.RIGHT -> {
                PointF(x, y).rotatePoint(angle).let { rotated ->
                    PointF(rect.right + halfMulti, rotated.y).rotatePoint(-angle) }
            }
            else -> {
                throw IllegalStateException("Can't define closest point to a side with no defined side")
            }
        }

    /**
     * Standard 2D rotation about the rectangle's centre. For angle 90, the point (cx+10, cy) maps
     * to (cx, cy+10), up to float rounding.
     */
    fun PointF.rotatePoint(angle: Float): PointF {

        val alpha = Math.toRadians(angle.toDouble())
        val sin = sin(alpha).toFloat()
        val cos = cos(alpha).toFloat()
        return PointF(
            ((x - rect.centerX()) * cos - (y - rect.centerY()) * sin) + rect.centerX(),
            ((x - rect.centerX()) * sin + (y - rect.centerY()) * cos) + rect.centerY()
        )
    }

    enum class MaskSide {
        LEFT,
        RIGHT,
        INSIDE
    }
}
