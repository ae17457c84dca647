/*
 * Runs a squash-and-pop on one view around a content swap. The view shrinks to 0.2 while fading
 * out, then onItemHidden is called, then it grows past full size while fading back in, and finally
 * it settles to 1. The scale steps are chained through end callbacks, while the fades run on fixed
 * delays alongside them.
 */
package animation

import android.view.View
import android.view.animation.ScaleAnimation
import animators.AnimatorBase
import me.valnerix.noteit.util.runDelayed
import app.ui.util.fadeTo

class HideItemAnimator(private val view: View) : AnimatorBase() {

    private val scale = 0.12f

    /**
     * With scale 0.12 this is 1.12, the overshoot peak of the pop.
     */
    private val hiddenScale get() = 1f + scale

    fun hideItem(onItemHidden: () -> Unit) {
        val firstAnimation = createScaleAnimation(
            1f, 0.20f, 200
        )
        val secondAnimation = createScaleAnimation(
            0.20f, hiddenScale, 150
        )
        val thirdAnimation = createScaleAnimation(
            hiddenScale, 1f, 100
        )
        setEndListener(firstAnimation) {
            playHideStep(onItemHidden, this, secondAnimation)
        }
        setEndListener(secondAnimation) {
            playRestoreStep(onItemHidden, this, thirdAnimation)
        }
        view.startAnimation(firstAnimation)
        // The 100 ms fade out starts 100 ms into the 200 ms shrink, so it finishes about when the
        // shrink does.
        runDelayed(100) {
            fadeOutView(this)
        }
    }

    private fun playHideStep(
        onItemHidden: () -> Unit,
        hideItemAnimator: HideItemAnimator,
        secondAnimation: ScaleAnimation,
    ) {
        onItemHidden()
        hideItemAnimator.view.startAnimation(secondAnimation)
        // The 75 ms fade in starts 75 ms into the 150 ms growth, so the view is fully visible as
        // it reaches 1.12.
        runDelayed(75) {
            fadeInView(hideItemAnimator)
        }
    }

    private fun fadeInView(hideItemAnimator: HideItemAnimator) {
        fadeTo(hideItemAnimator.view, 1.0f, interval = 75)
    }

    private fun playRestoreStep(
        onItemHidden: () -> Unit,
        hideItemAnimator: HideItemAnimator,
        thirdAnimation: ScaleAnimation,
    ) {
        // onItemHidden runs here a second time, after the overshoot, so the callback must cope
        // with two calls per hide.
        onItemHidden()
        hideItemAnimator.view.startAnimation(thirdAnimation)
    }

    private fun fadeOutView(hideItemAnimator: HideItemAnimator) {
        fadeTo(hideItemAnimator.view, 0.0f, interval = 100)
    }
}
