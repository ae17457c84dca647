/*
 * Feeds touch events to a platform GestureDetector and forwards single taps and scrolls to the two
 * listeners.
 */
package tools

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/** Taps and one-finger drags on a tool's item. */
class ToolGestureDetector(context: Context, private val tapListener: OnTapListener, private val panListener: OnPanListener) {
    interface OnTapListener {
        fun onTap(x: Float, y: Float)
    }

    interface OnPanListener {
        /** The drag since the last call, in view pixels. */
        fun onPan(dx: Float, dy: Float)
    }

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true from onDown lets the detector go on reporting the rest of the gesture.
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            tapListener.onTap(e.x, e.y)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Scroll distances are the previous position minus the current one, so they are
            // negated: a finger moving 10 px right gives dx = 10.
            panListener.onPan(-distanceX, -distanceY)
            return true
        }
    })

    fun onTouchEvent(event: MotionEvent) = detector.onTouchEvent(event)
}
