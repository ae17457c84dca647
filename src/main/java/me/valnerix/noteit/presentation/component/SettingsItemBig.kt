package me.valnerix.noteit.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import me.valnerix.noteit.R
import app.ui.util.hide
import app.databinding.SettingsItemBigBinding

class SettingsItemBig(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private lateinit var binding: SettingsItemBigBinding

    init {
        bindAttributes(attrs)
    }

    /**
     * Initialization of views. Binding to layout, assigning attributes
     * @param attrs
     */
    private fun bindAttributes(attrs: AttributeSet?) {
        // Inflation comes first because the attribute values are written straight into the bound
        // views.
        binding = SettingsItemBigBinding.inflate(LayoutInflater.from(context), this, true)
        context.obtainStyledAttributes(attrs, R.styleable.SettingsItemBig)
            .apply {
                binding.tvTitle.text = getText(R.styleable.SettingsItemBig_settings_title)
                // The icon goes on the start side of the title, so it follows layout direction. If
                // the icon attribute is missing, no drawable is set.
                binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getDrawable(R.styleable.SettingsItemBig_settings_icon),
                    null,
                    null,
                    null
                )
                binding.txtDescription.text = getText(R.styleable.SettingsItemBig_settings_description)
            }
            .recycle()
        // A description that is absent, empty or whitespace-only hides its view instead of leaving
        // a blank line.
        if (binding.txtDescription.text.isNullOrBlank()) binding.txtDescription.hide()
    }

    /**
     * Disable the item, using isEnabled parameter of the view
     */
    fun disable() {
        // Only flItem is toggled, the same view that carries the click listener.
        binding.flItem.isEnabled = false
    }

    /**
     * Enable the item, using isEnabled parameter of the view
     */
    fun enable() {
        binding.flItem.isEnabled = true
    }

    /**
     * Get progressBar view
     * @return progress bar view
     */
    fun getProgress(): ProgressBar {
        return binding.progressBar
    }

    /**
     * Set component's general click listener
     * @param onClick on click action implementation
     */
    fun setComponentClickListener(onClick: () -> Unit) {
        binding.flItem.setOnClickListener { onClick() }
    }
}
