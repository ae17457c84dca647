/*
 * Drives an endless breathing loop of scale steps on one view until it is stopped. startLoop dips
 * the view below rest, startContract swells it above rest, startExpand settles it back to 1, and
 * after a 2 s pause startLoop runs again. Each phase starts the next one from the end callback of
 * its last animation. startLooping and stop share running and stopRequested, and the stop request
 * is checked only when a new cycle begins.
 */
package animation

import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import me.valnerix.noteit.util.runDelayed

class LoopAnimator(private val view: View) {

    /**
     * This is read through highScale each time startContract builds its animations, so a change
     * applies from the next swell.
     */
    var amplitude = 0.04f
    private var running = false
    private var stopRequested = false

    private var step = 0.02f
    private var fineStep = 0.005f
    /**
     * With damping 0.6, minScale is 0.98 - 0.012 = 0.968 and lowScale is 0.98 - 0.003 = 0.977.
     * With amplitude 0.04, highScale is 1 + 0.024 = 1.024.
     */
    private val baseScale get() = 0.98f
    private val minScale get() = baseScale - damping * step
    private val lowScale get() = baseScale - damping * fineStep
    private val highScale get() = 1f + damping * amplitude

    companion object {
        private const val damping = 0.6f
    }

    fun startLoop() {

        // This is the only place a stop takes effect, so the current cycle and its 2 s pause
        // finish first. running is cleared here so that startLooping can begin a fresh chain.
        if (stopRequested) {
            running = false
            return
        }
        val firstAnimation = createScaleAnimation(
            1f, minScale, 110
        )
        val secondAnimation = createScaleAnimation(
            minScale, baseScale, 70
        )

        setEndListener(firstAnimation) {
            playFirstStep(this, secondAnimation)
        }
        setEndListener(secondAnimation) {
            restartLoop(this)
        }
        view.startAnimation(firstAnimation)
    }

    private fun playFirstStep(
        loopAnimator: LoopAnimator,
        secondAnimation: ScaleAnimation,
    ) {
        loopAnimator.view.startAnimation(secondAnimation)
    }

    private fun restartLoop(loopAnimator: LoopAnimator) {
        loopAnimator.startContract()
    }

    /**
     * This starts at lowScale, where startContract left the view, and ends exactly at 1 before the
     * pause.
     */
    fun startExpand() {
        val firstAnimation = createScaleAnimation(
            lowScale, 1f + fineStep, 110
        )
        val secondAnimation = createScaleAnimation(
            1f + fineStep, 1f, 70
        )
        setEndListener(firstAnimation) {
            playSecondStep(this, secondAnimation)
        }
        setEndListener(secondAnimation) {
            scheduleLoopRestart(this)
        }
        view.startAnimation(firstAnimation)
    }

    private fun playSecondStep(
        loopAnimator: LoopAnimator,
        secondAnimation: ScaleAnimation,
    ) {
        loopAnimator.view.startAnimation(secondAnimation)
    }

    private fun scheduleLoopRestart(loopAnimator: LoopAnimator) {
        // The view stays at scale 1 during this pause because fillAfter keeps the last end state.
        runDelayed(2000) {
            resumeLoop(loopAnimator)
        }
    }

    private fun resumeLoop(loopAnimator: LoopAnimator) {
        loopAnimator.startLoop()
    }

    fun startContract() {
        val firstAnimation = createScaleAnimation(
            baseScale, highScale, 110
        )
        val secondAnimation = createScaleAnimation(
            highScale, lowScale, 70
        )
        setEndListener(firstAnimation) {
            playThirdStep(this, secondAnimation)
        }
        setEndListener(secondAnimation) {
            continueLoop(this)
        }
        view.startAnimation(firstAnimation)
    }

    private fun playThirdStep(
        loopAnimator: LoopAnimator,
        secondAnimation: ScaleAnimation,
    ) {
        loopAnimator.view.startAnimation(secondAnimation)
    }

    private fun continueLoop(loopAnimator: LoopAnimator) {
        loopAnimator.startExpand()
    }

    fun startLooping() {
        // While a chain is running, a repeat call only withdraws a pending stop and returns
        // without starting a second chain.
        if (running) {
            if (stopRequested) {
                stopRequested = false
            }
            return
        }
        // The catch covers only the synchronous start of the first step; later steps run from
        // animation callbacks outside it.
        try {
            stopRequested = false
            running = true
            startLoop()
        } catch (exception: java.lang.Exception) {
            Log.d("LOOP_ANIMATION", "loop animation failed")
        }
    }

    fun stop() {
        stopRequested = true
    }

    /**
     * Only onAnimationEnd does any work, so a listener set here acts as an end-of-animation
     * callback.
     */
    private fun setEndListener(animation: ScaleAnimation, listener: () -> Unit) =
        animation.setAnimationListener(CallbackEndListener(listener))

    private class CallbackEndListener(private val callback: () -> Unit) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            callback()
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }
    }

    /**
     * The pivot is the view's centre, so the view scales in place. fillAfter keeps each end scale
     * applied, so every next step starts where the previous one stopped.
     */
    private fun createScaleAnimation(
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
            it.fillAfter = true
            it.duration = duration
        }
}
