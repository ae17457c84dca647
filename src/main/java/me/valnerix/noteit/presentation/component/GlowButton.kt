/*
 * A card-shaped button that vibrates and shrinks with a bounce on touch, keeping fully rounded
 * ends and an elevation shadow tinted with an optional glow color. The color comes from the first
 * styleable attribute at construction or from setGlowColor later.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import animation.BounceAnimator
import me.valnerix.noteit.R
import app.ui.util.vibrate

class GlowButton(context: Context, attrs: AttributeSet?) :
    CardView(context, attrs) {

    private var glowColor: Int? = null

    private val glowHelper = BounceAnimator(this).apply {
        scale = AGGRESSIVE_DOWNSCALE
    }

    init {
        applyAttributes(attrs = attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        setCardElevation(CARD_ELEVATION * Resources.getSystem().displayMetrics.density)

        val a = context.obtainStyledAttributes(attrs, R.styleable.GlowButton)

        val color = a.getResourceId(0, -1)
        if (color != -1) {
            setGlowColor(ContextCompat.getColor(context, color))
        }

        a.recycle()   
    }

    fun setGlowColor(@ColorInt color: Int?) {
        // A null color is ignored and the previous glow is kept. Below API 28 the color is only
        // stored, because the shadow color setters need Android P.
        color?. let {
            glowColor = it

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                outlineAmbientShadowColor = it
                outlineSpotShadowColor = it
            }
        }
    }

    fun getGlowColor(): Int? = glowColor

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Half the height less one pixel, so a 48 px tall button gets a radius of 23.
        radius = measuredHeight.toFloat() / 2 - 1
    }

    @Suppress("KotlinConstantConditions")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Disabled buttons skip vibration and animation. Every event still reaches the superclass,
        // so clicks keep working.
        if (!isEnabled) return super.onTouchEvent(event)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                this.vibrate()
                glowHelper.animatePress()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                glowHelper.animateRelease()
            }
        }
        return super.onTouchEvent(event)
    }

    companion object {
        private const val CARD_ELEVATION = 5f
        private const val AGGRESSIVE_DOWNSCALE = 0.06f
    }
}
