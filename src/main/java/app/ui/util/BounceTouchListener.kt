package app.ui.util

import android.view.MotionEvent
import android.view.View
import animation.BounceAnimator
import animation.ClickAnimator

/**
 * Touch listener that bounces when views are touched
 */
class BounceTouchListener : ClickAnimator() {
    /**
     * Animate the view
     *
     * @param view the view to animate
     * @param scale scale applied by the bounce animator, or null to keep its own
     */
    override fun animate(view: View, scale: Float?) {
        // A null scale keeps the animator's own default.
        val animator = BounceAnimator(view)
        if (scale != null) animator.scale = scale
        // This replaces any touch listener already set on the view.
        view.setOnTouchListener { v, event ->
            handleTouch(
                animator,
                this,
                v,
                event
            )
        }
    }

    companion object {
        private fun handleTouch(
            animator: BounceAnimator,
            listener: BounceTouchListener,
            v: View?,
            event: MotionEvent?
        ): Boolean {
            // Disabled views get no bounce or vibration.
            if (v == null || !v.isEnabled) return false

            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // vibrate feedback when clicked
                    v.vibrate()
                    animator.animatePress()
                    // The release animation runs when ClickAnimator fires this callback.
                    listener.listener = BounceEndCallback(v, animator)
                }
            }

            // Returns false so the view still gets the events for its own click handling.
            return false
        }
    }

    class BounceEndCallback(private val view: View, private val animator: BounceAnimator) : ClickAnimator.EventListener {
        override fun onEvent(e: MotionEvent) {
            val duration = 1L
            // A 1 ms vibration gives a short tick on release.
            view.vibrate(duration)
            animator.animateRelease()
        }
    }
}
