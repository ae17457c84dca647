package animators

import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/**
 * Base of the press animators: builds centred scale steps and chains them through end listeners.
 */
abstract class ScaleAnimatorBase {

    protected fun setEndListener(animation: ScaleAnimation, listener: () -> Unit) =
        animation.setAnimationListener(EndListener(listener))

    private class EndListener(private val callback: () -> Unit) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            callback()
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }
    }

    protected fun createScaleAnimation(
        from: Float,
        to: Float,
        duration: Long,
    ): ScaleAnimation =
        ScaleAnimation(
            from, to,
            from, to,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f,
        ).also {
            // fillAfter keeps the end scale between chained steps, so the view does not snap back
            // to 1.
            it.fillAfter = true
            it.duration = duration
        }
}

/**
 * The hide animation names the same base AnimatorBase.
 */
typealias AnimatorBase = ScaleAnimatorBase
