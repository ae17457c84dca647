/*
 * Plays an elastic scale wobble on one view. A release grows the view to overshootScale and then
 * runs the press sequence, which drops to undershootScale and eases back to 1. Because of this,
 * every release ends with the press settle.
 */
package animation

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.ScaleAnimation
import animators.ScaleAnimatorBase

class ElasticBounceAnimator(private val view: View) : ScaleAnimatorBase() {

    /**
     * With strength 0.1 and damping 0.6, undershootScale is 1 - 0.018 = 0.982 and overshootScale
     * is 1 + 0.06 = 1.06.
     */
    private val undershootScale get() = 1f - damping * .3f * strength
    private val overshootScale get() = 1f + damping * 1f * strength

    private var strength = 0.1f

    private companion object {
        private const val damping = 0.6f
    }

    /**
     * This starts from overshootScale, not from 1, so calling it on its own snaps the view to 1.06
     * first. animateRelease reaches that value before calling it.
     */
    fun animatePress() {
        val firstAnimation = createScaleAnimation(
            overshootScale, undershootScale, 300
        )
        val secondAnimation = createScaleAnimation(
            undershootScale, 1f, 150
        )

        firstAnimation.interpolator = AccelerateDecelerateInterpolator()
        secondAnimation.interpolator = AccelerateInterpolator()

        setEndListener(firstAnimation) {
            playOvershootStep(this, secondAnimation)
        }

        view.startAnimation(firstAnimation)
    }

    private fun playOvershootStep(
        elasticBounceAnimator: ElasticBounceAnimator,
        secondAnimation: ScaleAnimation,
    ) {
        elasticBounceAnimator.view.startAnimation(secondAnimation)
    }

    fun animateRelease() {

        val firstAnimation = createScaleAnimation(
            1f, overshootScale, 130
        )

        firstAnimation.interpolator = AccelerateInterpolator()

        setEndListener(firstAnimation) {
            playReturnStep(this)
        }

        view.startAnimation(firstAnimation)
    }

    private fun playReturnStep(elasticBounceAnimator: ElasticBounceAnimator) {
        elasticBounceAnimator.animatePress()
    }

    fun release() {
        animateRelease()
    }
}
