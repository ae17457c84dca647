/*
 * Attaches a BounceAnimator to each view passed to animate, pressing it on ACTION_DOWN and
 * releasing it on ACTION_UP while the view is enabled. Touch listeners on the parent groups catch
 * an ACTION_UP that lands outside the pressed view and release every bouncer still marked pressed.
 * All listeners return false, so touches are not consumed and reach the views' own handling.
 */
package animation

import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewGroup
import app.ui.util.vibrate

class BounceClickController(vararg parents: ViewGroup) : ClickAnimator() {

    //registered bouncers to release if state has leaked animation
    private val bouncers = mutableListOf<BounceAnimator>()

    //latest bouncer per view, so a replaced bouncer leaves the list
    private val bouncerByView = mutableMapOf<View, BounceAnimator>()

    init {
        parents.indices.forEach { i ->
            parents[i].setOnTouchListener { view, motionEvent ->
                releasePressedAnimators(view, motionEvent)
                return@setOnTouchListener false
            }

        }
    }

    override fun animate(view: View, value: Float?) {
        val bouncer = BounceAnimator(view)
        // A null value keeps the bouncer's default scale of 0.12.
        value?.let { bouncer.scale = it }
        view.setOnTouchListener { touched, el ->
            onClickTouch(view, bouncer, touched, el)
            return@setOnTouchListener false
        }
        bouncerByView.put(view, bouncer)?.let { bouncers.remove(it) }
        bouncers.add(bouncer)
    }

    private fun onClickTouch(
        clickView: View,
        bouncer: BounceAnimator,
        touched: View,
        motionEvent: MotionEvent?
    ) {
        // A disabled view gets neither vibration nor animation, but its touches still pass through
        // unconsumed.
        if (clickView.isEnabled) {
            when (motionEvent?.action) {
                ACTION_UP ->{
                    clickView.vibrate(1)
                    bouncer.animateRelease()
                }
                ACTION_DOWN -> {
                    clickView.vibrate()
                    bouncer.animatePress()
                }

                else -> {}
            }
        }

    }

    private fun releasePressedAnimators(touched: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            // Only ACTION_UP releases bouncers; other actions are ignored. The parent listener
            // does not use the returned value.
            ACTION_UP -> {
                bouncers
                    .filter { it.isPressed }
                    .forEach { it.animateRelease() }
            }
        }
        return false
    }
}
