/*
 * A labeled seek bar row with a title, a value text, an icon and a seek bar whose progress changes
 * go to one DrawCallback. Attributes set the label, value text and progress drawable during
 * construction. setColor then tints the icon and picks a thumb style by how dark the color is.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import app.databinding.SeekBarLayoutBinding
import app.ui.util.isDark
import me.valnerix.noteit.R
import callback.DrawCallback

class LabeledSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private var binding: SeekBarLayoutBinding? = null
    private var label: String = ""
    private var text: String = ""
    private var progressDrawable: Drawable? = null

    init {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        binding = SeekBarLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabeledSeekbar)
        // Styleable indices: 0 is the label, 1 the progress drawable and 2 the value text; missing
        // strings become empty.
        label = typedArray.getString(0) ?: ""
        text = typedArray.getString(2) ?: ""
        progressDrawable = typedArray.getDrawable(1)
        typedArray.recycle()

        setLabel(label)
        setText(text)

        // Without the drawable attribute the seek bar keeps the drawable from its layout.
        progressDrawable?.let {
            setSeekbarProgressDrawable(it)
        }

    }

    private val requiredBinding: SeekBarLayoutBinding get() = checkNotNull(binding)

    /** The same listener as setProgressChangedListener, as a property. */
    var onProgressChangedListener: DrawCallback? = null
        set(value) {
            // Assigning null only clears the field; a listener already on the seek bar stays
            // attached.
            field = value
            value?.let { setProgressChangedListener(it) }
        }

    fun setProgressChangedListener(onProgressChanged: DrawCallback) {
        // A seek bar holds one change listener, so each call replaces the one before.
        requiredBinding.seekBar.setOnSeekBarChangeListener(SeekbarChangeListener(onProgressChanged))
    }

    fun setSeekbarProgress(progress: Int) {
        // Setting progress in code also reports the change to the listener, with fromUser false.
        requiredBinding.seekBar.progress = progress
    }

    fun setSeekbarProgressDrawable(progressDrawable: Drawable) {
        requiredBinding.seekBar.progressDrawable = progressDrawable
    }

    fun setColor(color: Int) {
        val colorTint = ColorStateList.valueOf(color)
        requiredBinding.iconView.imageTintList = colorTint

        // Dark colors get a dark thumb tinted with MULTIPLY, which darkens. Others get a shadow
        // thumb with SCREEN, which lightens.
        if (color.isDark(0.9)) {
            requiredBinding.seekBar.thumb = ContextCompat.getDrawable(context, R.drawable.slider_thumb_dark)
            requiredBinding.seekBar.thumbTintMode = PorterDuff.Mode.MULTIPLY
            requiredBinding.seekBar.thumbTintList = colorTint
        } else {
            requiredBinding.seekBar.thumb = ContextCompat.getDrawable(context, R.drawable.slider_shadow)
            requiredBinding.seekBar.thumbTintMode = PorterDuff.Mode.SCREEN
            requiredBinding.seekBar.thumbTintList = colorTint
        }
    }

    fun setLabel(text: String) {
        requiredBinding.titleView.text = text
    }

    fun setText(text: String) {
        requiredBinding.valueView.text = text
    }

    /**
     * Only progress changes are forwarded; the start and stop of tracking are ignored.
     */
    private class SeekbarChangeListener(private val callback: DrawCallback) :
        SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            callback.invoke(seekBar, progress, fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            //not required
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            //not required
        }
    }
}
