/*
 * Shows a settings row made of an optional emoji and a title, both read from layout attributes
 * into an inflated TextPairBinding2. A blank emoji hides its view. While the row is enabled,
 * touches vibrate and bounce the emoji, and every event is still passed on to LinearLayout.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import animation.BounceAnimator
import app.databinding.TextPairBinding2
import me.valnerix.noteit.R
import app.ui.util.hide
import app.ui.util.show
import app.ui.util.vibrate

class SettingsItem(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs) {

    private var title: String = ""
    private var emoji: String = ""
    /**
     * Created in readAttributes once the binding exists. The touch handler uses safe calls, so it
     * does nothing while this is null.
     */
    private var emojiAnimator: BounceAnimator? = null
    private var textAnimator: BounceAnimator? = null
    private var iconResId: Int = -1

    private lateinit var binding: TextPairBinding2

    init {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // Inflated before the attributes are read, because the values go straight into its views.
        binding = TextPairBinding2.inflate(LayoutInflater.from(context), this, true)

        context.obtainStyledAttributes(attrs, R.styleable.SettingsItem).apply {
            title = getString(3).orEmpty()
            iconResId = getResourceId(2, iconResId)

            emoji = getString(0).orEmpty()

            recycle()

            binding.txtEmoji.text = emoji
            binding.titleText.text = title
            // A missing emoji attribute becomes an empty string here, which hides the emoji view.
            setEmoji(emoji)

            initEmojiAnimator()
        }
    }

    /**
     * Bounces only the emoji view, not the whole row.
     */
    private fun initEmojiAnimator() {
        emojiAnimator = BounceAnimator(binding.txtEmoji).apply {
            scale = 0.1f
        }
    }

    /**
     * A press vibrates and starts the bounce, a release vibrates with 1L and ends it, and a cancel
     * only ends it. The superclass result is always returned.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    vibrate()
                    emojiAnimator?.animatePress()
                    textAnimator?.animatePress()
                }

                MotionEvent.ACTION_UP -> {
                    vibrate(1L)
                    emojiAnimator?.animateRelease()
                    textAnimator?.animateRelease()
                }

                MotionEvent.ACTION_CANCEL -> {
                    emojiAnimator?.animateRelease()
                    textAnimator?.animateRelease()
                }
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Whitespace-only text also counts as blank and hides the view.
     */
    fun setEmoji(emoji: String) {
        binding.txtEmoji.text = emoji
        if (emoji.isBlank())
            binding.txtEmoji.hide()
        else
            binding.txtEmoji.show()
    }

    fun setText(text: String) {
        binding.titleText.text = text
    }


    /** Colours the item's icon. */
    fun setTint(color: Int) {
        binding.txtEmoji.setTextColor(color)
    }
}
