/*
 * Provides a button-like layout that inflates a label and a progress indicator into itself and
 * styles them by a button type. The constructor reads the type, label, enabled state and loading
 * flag from XML attributes, and applies them in that order. Disabling the button, whether through
 * disable, showLoading or isEnabled, switches to DISABLE styling. Enabling it restores the type
 * read from XML, which typeId keeps for the life of the view.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.core.ContextUtils
import app.databinding.ProgressMessageBinding
import me.valnerix.noteit.R

class NoteItButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private var _binding: ProgressMessageBinding? = null
    private val binding: ProgressMessageBinding
        get() = _binding!!
    private var loadingVisible: Boolean = false
    private var typeId = ButtonType.THEME.id

    init {
        initFromAttributes(attrs)
    }

    private fun showLoadingIfNeeded() {
        if (loadingVisible) {
            showLoading()
        }
    }

    private fun initFromAttributes(attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        _binding = ProgressMessageBinding.inflate(
            inflater,
            this,
            true
        )
        // Attributes are read by their index in the NoteItButton styleable array, so these
        // positions must match its declared order.
        val a = context.obtainStyledAttributes(attrs, R.styleable.NoteItButton)
        typeId = a.getInteger(3, ButtonType.THEME.id)
        binding.message.text = a.getText(1)
        val enabled = a.getBoolean(0, true)
        loadingVisible = a.getBoolean(2, false)
        a.recycle()
        // An id with no matching type gives null and leaves the default background.
        ButtonType.fromId(typeId)?.let {
            setType(it)
        }
        updateEnabled(enabled)
        // Loading is applied after the enabled state, so it wins: with enabled and loading both
        // true, the button ends disabled with the progress showing.
        showLoadingIfNeeded()
    }

    fun disable() {
        isEnabled = false
        setType(ButtonType.DISABLE)
    }

    fun enable() {
        isEnabled = true
        ButtonType.fromId(typeId)?.let {
            setType(it)
        }
    }

    fun updateEnabled(enabled: Boolean) {
        if (enabled) {
            enable()
        } else {
            disable()
        }
    }

    /**
     * Always re-enables, so a button that was disabled before showLoading comes back enabled.
     */
    fun hideLoading() {
        binding.progress.visibility = View.GONE
        enable()
    }

    fun showLoading() {
        binding.progress.visibility = View.VISIBLE
        disable()
    }

    /**
     * Every change to isEnabled, including the ones made by enable and disable, restyles the view
     * before the base class records the state.
     */
    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            ButtonType.fromId(typeId)?.let {
                setType(it)
            }
        } else {
            setType(ButtonType.DISABLE)
        }
        super.setEnabled(enabled)
    }

    /** The button's label. */
    var text: CharSequence
        get() = binding.message.text
        set(value) {
            binding.message.text = value
        }

    fun setText(text: String) {
        binding.message.text = text
    }

    fun setType(type: ButtonType) {
        setBackgroundResource(type.backgroundRes)
        binding.progress.indeterminateTintList =
            ContextCompat.getColorStateList(context, type.textColorRes)
        // OUTLINED takes its text color from ContextUtils.getPrimaryColorResourceId, while its own
        // textColorRes still tints the progress indicator.
        val textColorRes = if (type === ButtonType.OUTLINED) {
            ContextUtils.getPrimaryColorResourceId(context)
        } else {
            type.textColorRes
        }

        binding.message.setTextColor(
            ContextCompat.getColor(context, textColorRes)
        )

        // The icon is set only when the type has one, so moving from GOOGLE to another type keeps
        // the earlier icon.
        type.iconRes?.let {
            binding.message.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, it),
                null,
                null,
                null
            )
        }
    }

    enum class ButtonType(
        val id: Int,
        @DrawableRes val backgroundRes: Int,
        @ColorRes val textColorRes: Int,
        @DrawableRes val iconRes: Int? = null
    ) {
        THEME(
            id = 0,
            backgroundRes = 2131232038,
            textColorRes = 2131100740
        ),
        OUTLINED(
            id = 1,
            backgroundRes = 2131231064,
            textColorRes = 2131099722
        ),
        DISABLE(
            id = 3,
            backgroundRes = 2131231039,
            textColorRes = 2131099918
        ),
        GOOGLE(
            id = 2,
            backgroundRes = 2131231066,
            2131099703,
            2131231699
        ),
        RED(
            id = 4,
            backgroundRes = 2131231044,
            textColorRes = 2131100684
        );

        companion object {
            /**
             * Lookup goes by id, not ordinal, so the declaration order, where GOOGLE is 2 and
             * DISABLE is 3, does not matter.
             */
            private val typeMap = values().associateBy(ButtonType::id)
            fun fromId(id: Int) = typeMap[id]
        }
    }
}
