/*
 * Adds a touch listener to the RecyclerView. On each down event it clears clickFixer.listener and,
 * by default, asks the parent not to intercept the gesture. Up and cancel events are forwarded to
 * clickFixer.dispatchEvent.
 */
package app.ui.util

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import animation.ClickAnimator

fun RecyclerView.attachClickFixer(
    clickFixer: ClickAnimator,
    disallowIntercept: Boolean = true
) = addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                clickFixer.listener = null
                rv.parent.requestDisallowInterceptTouchEvent(disallowIntercept)
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                clickFixer.dispatchEvent(e)
            }
        }
        // Never claims the gesture, so the RecyclerView and its children still handle every event
        // as usual.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallow: Boolean) = Unit
})
