/*
 * A LinearLayout toolbar that reads a title and icon resources from its XML attributes, inflates
 * its own layout into itself, and then lets callers change the title, the start button and the end
 * text through the binding. The binding exists only after readAttributes runs from init, so every
 * public method depends on construction having finished. setStartButton falls back to the
 * attribute icon when no icon is passed, and setOnNavigationClick is that call with null.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import app.ui.util.attachBounceAnimationToGroups
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import me.valnerix.noteit.R
import app.databinding.NoteItToolbarBinding

class NoteItToolbar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Assigned once in readAttributes; reading it before that throws.
     */
    private lateinit var binding: NoteItToolbarBinding
    private var title: String? = null
    @DrawableRes
    private var startIconRes: Int = R.drawable.ic_arrow_back
    @DrawableRes
    private var endIconRes: Int = 0

    init {
        readAttributes(attrs)
    }

    private fun readAttributes(set: AttributeSet?){
        // apply hands back the TypedArray so recycle can release it, which means every attribute
        // read must stay inside the block.
        context.obtainStyledAttributes(set, R.styleable.NoteItToolbar).apply {
            title = getString(R.styleable.NoteItToolbar_titleText)
            startIconRes = getResourceId(R.styleable.NoteItToolbar_startIcon, R.drawable.ic_arrow_back)
            endIconRes = getResourceId(R.styleable.NoteItToolbar_endIcon, 0)
        }.recycle()
        binding = NoteItToolbarBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        // A missing titleText attribute leaves whatever text the inflated layout already has.
        title?.let { binding.tvTitle.text = it }
    }

    fun setTextEndEnabled(b: Boolean) {
        binding.tvTextEnd.isEnabled = b
    }

    fun setTitleSize(titleSize: Float) {
        binding.tvTitle.textSize = titleSize
    }

    fun setTitleTypeFace(@FontRes typeface: Int) {
        ResourcesCompat.getFont(context, typeface)?.let { binding.tvTitle.typeface = it }
    }

    fun setTitle(text: String) {
        binding.tvTitle.text = text
    }

    fun setStartButton(@DrawableRes icon: Int? = null, onClick: () -> Unit) {
        val resource = icon ?: startIconRes
        // A resource of -1 returns before the button gets an icon, an animation or a listener.
        if (resource == -1) return
        binding.buttonStart.attachBounceAnimationToGroups(scale = 0.2f)
        binding.buttonStart.setImageResource(resource)
        binding.buttonStart.setOnClickListener { onClick() }
    }

    fun hide() {
        visibility = GONE
    }

    /** Hands the toolbar, already inflated, to a caller that adds its own end views to it. */
    fun setOnInflatedListener(listener: (LinearLayout) -> Unit) = listener(this)

    fun setOnNavigationClick(onClick: () -> Unit) = setStartButton(null, onClick)
}
