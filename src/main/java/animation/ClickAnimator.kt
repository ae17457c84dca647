/*
 * Base for click animators: subclasses attach to a view in animate, and dispatchEvent passes
 * events to listener when one is set.
 */
package animation

import android.view.MotionEvent
import android.view.View

abstract class ClickAnimator {

    abstract fun animate(view: View, value: Float? = null)

    var listener: EventListener? = null

    fun dispatchEvent(event: MotionEvent) {
        listener?.onEvent(event)
    }

    fun interface EventListener {
        fun onEvent(motion: MotionEvent)
    }
}
