/*
 * A button that inflates a single image and plays a press animation and a vibration on touch. The
 * `RoundedSendButton` styleable can supply the image's source drawable, while `setImageRes` sets
 * the image's background instead. Touch handling only adds these effects and then defers to the
 * default handling, so clicks still work.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import animation.BounceAnimator
import app.databinding.ImageItemBinding
import me.valnerix.noteit.R
import app.ui.util.vibrate

class RoundedSendButton(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    companion object

    private var _binding: ImageItemBinding? = null
    /**
     * Created before the init block runs, because property initializers run in declaration order;
     * this lets `init` adjust its scale.
     */
    private val pressEffect: BounceAnimator = BounceAnimator(this)

    init {
        // The scale amount of the press bounce, set before any touch can occur.
        pressEffect.scale = 0.08f
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        _binding = ImageItemBinding.inflate(LayoutInflater.from(context), this, true)

        // Загрузка атрибутов из XML
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.RoundedSendButton)
        // The first attribute of the styleable; -1 means it is not set, and the layout's own image
        // is then left as is.
        val menuItemResourceId = styledAttributes.getResourceId(0, -1)
        if (menuItemResourceId != -1) { binding.image.setImageResource(menuItemResourceId) }
        styledAttributes.recycle()
    }

    private val binding get() = _binding!!

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A disabled button gets no vibration or animation and falls straight to default handling.
        if (!isEnabled) return super.onTouchEvent(event)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                this.vibrate()            // Вызов вибрации
                pressEffect.animatePress()
            }
            // Cancel is handled along with up, so the view always springs back even when a gesture
            // is taken away.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pressEffect.animateRelease()
            }
        }
        // The parent's result is returned in every branch, so click listeners and pressed state
        // behave as in a plain layout.
        return super.onTouchEvent(event)
    }

    fun setImageRes(@DrawableRes res: Int) {
        // This sets the background, not the image source set from XML, so both can be visible at
        // once.
        binding.image.background = ContextCompat.getDrawable(context, res)
    }
}
