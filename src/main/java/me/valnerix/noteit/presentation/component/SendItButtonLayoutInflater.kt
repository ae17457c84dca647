/*
 * Gives its children a ripple background whose inner layer list is recoloured and offset to draw a
 * shadow under the button. Construction reads two colour resources, a shadow height and a shadow
 * switch from attributes. It creates a press animator only when the shadow is on, applies the
 * height and colours to a mutated drawable, and then installs that drawable as the background.
 * While the view is enabled and has an animator, touches vibrate and animate it.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import animation.PressBounceAnimator
import me.valnerix.noteit.R
import app.ui.util.vibrate

class SendItButtonLayoutInflater(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private var shadow: PressBounceAnimator? = null

    /**
     * mutate() gives this view its own drawable state, so recolouring and insetting the layers
     * does not change the same drawable used elsewhere.
     */
    private val rippleBackground =
        ContextCompat.getDrawable(context, R.drawable.selector_button)?.mutate() as RippleDrawable

    private val layers = rippleBackground.findDrawableByLayerId(R.id.shadow_root) as LayerDrawable

    private var shadowHeight: Float = resources.getDimension(R.dimen.buttonShadowHeight)
    /**
     * These hold colour resource ids, not colours. -1 keeps the drawable's own colour.
     */
    private var backgroundColor: Int = -1
    private var shadowColor: Int = -1
    private var shadowEnabled: Boolean = true

    init {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.SendItButtonLayoutInflater).apply {
            shadowHeight = getDimension(3, shadowHeight)
            backgroundColor = getResourceId(0, backgroundColor)
            shadowColor = getResourceId(2, shadowColor)
            shadowEnabled = getBoolean(1, shadowEnabled)
            recycle()

            // With no animator, onTouchEvent neither animates nor vibrates.
            if (shadowEnabled)
                shadow = PressBounceAnimator(
                    this@SendItButtonLayoutInflater
                )

            // Applied before the drawable becomes the background, so the first draw already has
            // the final insets and colours.
            applyShadow()

            background = rippleBackground
            invalidate()
        }
    }

    fun applyShadow() {
        // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so this only truncates
        // it: 6.5 px becomes 6.
        setShadowHeight(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX, shadowHeight, Resources.getSystem().displayMetrics).toInt()
        )

        applyColors(
            backgroundColor, shadowColor
        )
    }

    fun applyColors(
        @ColorRes backgroundColor: Int,
        @ColorRes shadowColor: Int
    ) {
        // Each colour is set as a colour state list on the GradientDrawable layer with the
        // matching id.
        if (backgroundColor != -1)
            (layers.findDrawableByLayerId(R.id.button) as GradientDrawable)
                .setColor(ContextCompat.getColorStateList(context, backgroundColor))
        if (shadowColor != -1)
            (layers.findDrawableByLayerId(R.id.button_shadow) as GradientDrawable)
                .setColor(ContextCompat.getColorStateList(context, shadowColor))
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (shadow != null) {
                        vibrate()
                        shadow?.animatePress()
                    }
                }

                // Release and cancel both start the release animation. Only a press vibrates.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (shadow != null) {
                        shadow?.animateRelease()
                    }
                }
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Raises the bottom edge of the layer at index 1 by height pixels, which leaves that strip of
     * the layer beneath it uncovered.
     */
    fun setShadowHeight(height: Int) {
        layers.setLayerInset(1, 0, 0, 0, height)
    }
}
