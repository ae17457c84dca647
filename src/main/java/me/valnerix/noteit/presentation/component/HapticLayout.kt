/*
 * A container that inflates a chosen layout resource into its inner container. While enabled, it
 * vibrates and plays a press bounce on touch. The layout comes from the first styleable attribute
 * at construction or from setLayout later, and -1 means no layout.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import animation.PressBounceAnimator
import app.databinding.SimpleContainerLayoutBinding
import me.valnerix.noteit.R
import app.ui.util.vibrate

class HapticLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private var layoutRes: Int = -1
    private var binding: SimpleContainerLayoutBinding? = null
    private var inflatedView: View? = null
    private val gestureHelper = PressBounceAnimator(this)

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        binding = SimpleContainerLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HapticLayout)
        layoutRes = typedArray.getResourceId(0, -1)
        typedArray.recycle()

        setLayout(layoutRes)
    }

    fun getLayoutRes(): Int {
        return layoutRes
    }

    private val requiredBinding: SimpleContainerLayoutBinding get() = checkNotNull(binding)

    fun setLayout(@LayoutRes layout: Int) {
        if (layout != -1) {
            // Old content is removed first, so only one inflated layout sits in the container; -1
            // leaves the current content as it is.
            requiredBinding.containerLayout.removeAllViews()
            inflatedView = LayoutInflater.from(context).inflate(layout, requiredBinding.containerLayout)
            invalidate()
        }
    }

    fun setContainerView(@DrawableRes background: Int) {
        // findViewById also checks the view it is called on, so this can match the container
        // itself.
        requiredBinding.containerLayout.findViewById<ConstraintLayout>(R.id.containerLayout)
            .background = ContextCompat.getDrawable(context, background)
    }

    fun setLayoutRes(@LayoutRes layout: Int) {
        // Only stores the value for getLayoutRes; nothing is inflated until setLayout is called.
        this.layoutRes = layout
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) return super.onTouchEvent(event)

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                vibrate()
                gestureHelper.animatePress()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                gestureHelper.animateRelease()
            }
        }

        // Events always continue to the superclass, so the bounce does not replace click handling.
        return super.onTouchEvent(event)
    }

}
