/*
 * Plays a three-step press on one view, from 1 to 0.8 to 0.88 to 0.85, and a mirrored release from
 * 0.85 to 0.88 to 0.8 to 1. Each next step is started from the callback that setEndListener
 * attaches to the step before it. All callbacks are set before the first animation starts, so the
 * order of the setEndListener calls does not matter.
 */
package animation

import android.view.View
import android.view.animation.ScaleAnimation
import animators.ScaleAnimatorBase

class PressBounceAnimator(private val view: View) : ScaleAnimatorBase() {

    //animating view for pressing click
 fun animatePress() {
        val firstAnimation = createScaleAnimation(
            1.0f, 0.8f, 70
        )
        val secondAnimation =
            createScaleAnimation(
                0.8f, 0.88f, 40
            )
        val thirdAnimation =
            createScaleAnimation(
                0.88f, 0.85f, 40
            )
        // The helper names do not follow step order: playFirstStep starts thirdAnimation, and
        // playSecondStep starts secondAnimation.
        setEndListener(secondAnimation) {
            playFirstStep(this, thirdAnimation)
        }
        setEndListener(firstAnimation) {
            playSecondStep(this, secondAnimation)
        }
        view.startAnimation(firstAnimation)
    }

    private fun playFirstStep(bounceAnimator: PressBounceAnimator, thirdAnimation: ScaleAnimation) {
        bounceAnimator.view.startAnimation(thirdAnimation)
    }

    private fun playSecondStep(bounceAnimator: PressBounceAnimator, secondAnimation: ScaleAnimation) {
        bounceAnimator.view.startAnimation(secondAnimation)
    }

    //animating view for releasing click
    fun animateRelease() {

        // Release assumes the view rests at 0.85, where animatePress leaves it. It dips back to
        // 0.8 before rising to 1, so the release mirrors the press.
        val thirdAnimation =
            createScaleAnimation(
                0.85f, 0.88f, 40
            )
        val secondAnimation =
            createScaleAnimation(
                0.88f, 0.8f, 40
            )
        val fourthAnimation = createScaleAnimation(
            0.8f, 1f, 70
        )
        setEndListener(secondAnimation) {
            playThirdStep(this, fourthAnimation)
        }
        setEndListener(thirdAnimation) {
            playFourthStep(this, secondAnimation)
        }
        view.startAnimation(thirdAnimation)

    }

    private fun playThirdStep(bounceAnimator: PressBounceAnimator, fourthAnimation: ScaleAnimation) {
        bounceAnimator.view.startAnimation(fourthAnimation)
    }

    private fun playFourthStep(bounceAnimator: PressBounceAnimator, secondAnimation: ScaleAnimation) {
        bounceAnimator.view.startAnimation(secondAnimation)
    }

}
