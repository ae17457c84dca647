/*
 * Forwards every touch on a view to a GestureDetector, whose SwipeGestureListener reports a
 * direction that is passed to onSwipeMove.
 */
package app.ui.util

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class SwipeTouchListener(
    context: Context,
    private val onSwipeMove: (SwipeGestureListener.Direction) -> Unit
) : View.OnTouchListener {
    private var gestureDetector: GestureDetector

    init {
        gestureDetector = GestureDetector(
            context,
            object : SwipeGestureListener() {
                override fun onDirection(direction: Direction): Boolean {
                    onSwipeMove(direction)
                    return true
                }
            }
        )
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Returning true consumes each event, so the view's own click and scroll handling never
        // receives it.
        return true
    }
}
