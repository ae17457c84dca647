/*
 * Turns a fling into one of four directions and reports it to subclasses through onDirection. The
 * angle runs from the down event to the final event, counter-clockwise from the right, with screen
 * y flipped.
 */
package app.ui.util

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.atan2

abstract class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {

    enum class Direction {
        up,
        down,
        left,
        right;

        companion object {

            private fun isInRange(angle: Double, minBound: Float, maxBound: Float) =
                angle >= minBound && angle < maxBound

            fun fromAngle(angle: Double): Direction {
                return when {
                    // Lower bounds are inclusive: exactly 45 is up, 135 falls to left, 225 is down
                    // and 315 is right.
                    isInRange(angle, 45F, 135F) -> up
                    isInRange(angle, 0F, 45F) || isInRange(angle, 315F, 360F) -> right
                    isInRange(angle, 225F, 315F) -> down
                    else -> left
                }
            }
        }
    }

    // Swipe angle in degrees, in the range 0..360
    fun calculateAngle(startX: Float, startY: Float, endX: Float, endY: Float): Double {
        // atan2 lies in (-π, π]. Adding π and then 180 degrees adds 360 in total, and % 360 folds
        // the sum into [0, 360); a drag straight down gives -90 + 360 = 270.
        val rad = atan2((startY - endY).toDouble(), (endX - startX).toDouble()) + Math.PI
        val angle = (rad * 180 / Math.PI + 180) % 360
        return angle
    }

    fun getDirection(startX: Float, startY: Float, endX: Float, endY: Float) =
        calculateAngle(startX, startY, endX, endY).let { Direction.fromAngle(it) }

    abstract fun onDirection(direction: Direction): Boolean

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // A null first event yields false.
        return e1?.run {
            val direction = getDirection(x, y, e2.x, e2.y)
            return onDirection(direction)
        } ?: false
    }
}
