/*
 * Plays a two-step scale bounce on one view: a press shrinks it below its resting size and then
 * settles, and a release overshoots above full size and then settles back to 1. The second step of
 * each gesture is started from the callback that the first animation is given through
 * setEndListener. isPressed records which gesture was started last, so a caller can find views
 * that were left pressed.
 */
package animation

import android.view.View
import android.view.animation.ScaleAnimation
import animators.ScaleAnimatorBase

class BounceAnimator(private val view: View) : ScaleAnimatorBase() {

    var scale = 0.12f

    /**
     * With scale 0.12 and damping 0.6, minScale is 0.88, pressedScale is 0.88 - 0.072 = 0.808, and
     * releasedScale is 1.072. These are getters, so a new scale takes effect on the next press or
     * release.
     */
    private val minScale get() = 1f - scale
    private val pressedScale get() = minScale - damping * scale
    private val releasedScale get() = 1f + damping * scale

    var isPressed = false
        private set

    private companion object {
        private const val damping = 0.6f
    }

    //animating view for pressing click
    fun animatePress() {
        // This is set before any animation starts, so a release that arrives mid-press still finds
        // this bouncer pressed.
        isPressed = true
        val firstAnimation = createScaleAnimation(
            1.0f, pressedScale, 100
        )
        val secondAnimation = createScaleAnimation(
            pressedScale, minScale, 75
        )
        setEndListener(firstAnimation) {
            playPressedStep(this, secondAnimation)
        }
        view.startAnimation(firstAnimation)
    }

    private fun playPressedStep(
        bounceAnimator: BounceAnimator,
        secondAnimation: ScaleAnimation,
    ) {
        bounceAnimator.view.startAnimation(secondAnimation)
    }

    //animating view for releasing click
    fun animateRelease() {
        isPressed = false
        val firstAnimation = createScaleAnimation(
            minScale, releasedScale, 100
        )
        val secondAnimation = createScaleAnimation(
            releasedScale, 1f, 75
        )
        setEndListener(firstAnimation) {
            playReleasedStep(this, secondAnimation)
        }
        view.startAnimation(firstAnimation)
    }

    private fun playReleasedStep(
        bounceAnimator: BounceAnimator,
        secondAnimation: ScaleAnimation,
    ) {
        bounceAnimator.view.startAnimation(secondAnimation)
    }
}
