/*
 * Pulses one view between full size and pulseScale, taking 900 ms each way. pulseOut and pulseIn
 * start each other from the end callback of their animation, and this class offers no call that
 * ends the chain once it has started.
 */
package animation

import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

class PulseAnimator(private val view: View) {

    private var scale = 0.06f

    /**
     * With the default scale of 0.06 the view shrinks to 0.94. Because this is a getter, a value
     * passed to setScale applies from the next half-pulse.
     */
    private val pulseScale get() = 1f - scale

    /** The same as startLoop. */
    fun start() = startLoop()

    fun startLoop() {
        // Only exceptions thrown while starting the first shrink are caught and logged; later
        // steps run from animation callbacks.
        try {
            pulseOut()
        } catch (exception: java.lang.Exception) {
            Log.d("LOOP_ANIMATION", "loop animation failed")
        }
    }

    private fun pulseOut() {
        val firstAnimation = createScaleAnimation(
            1.0f, pulseScale, 900
        )
        setEndListener(firstAnimation) {
            continueToPulseIn(this)
        }
        view.startAnimation(firstAnimation)

    }

    private fun continueToPulseIn(pulseAnimator: PulseAnimator) {
        pulseAnimator.pulseIn()
    }

    private fun pulseIn() {
        val firstAnimation = createScaleAnimation(
            pulseScale, 1.0f, 900
        )
        setEndListener(firstAnimation) {
            continueToPulseOut(this)
        }
        view.startAnimation(firstAnimation)
    }

    private fun continueToPulseOut(pulseAnimator: PulseAnimator) {
        pulseAnimator.pulseOut()
    }

    private fun setEndListener(animation: ScaleAnimation, listener: () -> Unit) =
        animation.setAnimationListener(AnimationEndListener(listener))

    private class AnimationEndListener(private val callback: () -> Unit) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            callback.invoke()
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }
    }

    /**
     * The centred pivot and fillAfter make each step start from the scale the previous step left.
     */
    private fun createScaleAnimation(
        from: Float,
        to: Float,
        duration: Long
    ): ScaleAnimation =
        ScaleAnimation(
            from, to,
            from, to,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f,
        ).also {
            it.fillAfter = true
            it.duration = duration
        }


    fun setScale(value: Float) {
        scale = value
    }
}
