/*
 * Draws a send button whose background, text colour, spinner tint and icon alpha all come from one
 * ButtonType, picked by an integer code that is read from layout attributes or set with setType.
 * Construction inflates the binding and reads the attributes. It then applies the style, text
 * size, icon and enabled state, and applies loading last, so a button that starts loading is
 * disabled with its icon and end text hidden. Enabling and disabling either fade the whole view or
 * swap in the DISABLED style, depending on opacityEnablingEffect, which each applyStyle call
 * resets from the type. startLoading and stopLoading pair with disable and enable.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import animation.BounceAnimator
import app.databinding.ProgressCardBinding2
import me.valnerix.noteit.R
import app.ui.util.hide
import app.ui.util.setTintColor
import app.ui.util.show
import app.ui.util.vibrate

/**
 * Button built from ProgressCardBinding2. Its look is chosen by an integer type code that the
 * layout can set.
 */
class SendItButton(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Each constant bundles the resources for one look. code is matched against the integer from
     * layout, alpha applies only to the end icon, and opacityEffect decides whether enabling and
     * disabling fade the view or switch styles.
     */
    enum class ButtonType(
        val code: Int,
        @DrawableRes val backgroundRes: Int,
        @ColorRes val textColorRes: Int,
        @ColorRes val shadowColor: Int? = null,
        val alpha: Float = 1.0f,
        val opacityEffect: Boolean = false,
    ) {
        /**
         * This is the only constant with a shadow colour, so it is the only type for which
         * applyStyle adds a text shadow layer.
         */
        PINK(
            0,
            R.drawable.selector_pink_button,
            R.color.purple,
            2131099836
        ),
        /**
         * applyStyle also gives this type a leading icon and bold text.
         */
        GOOGLE(
            1, 2131231130,
            R.color.black
        ),
        BLUE(
            2, R.drawable.selector_blue_button,
            R.color.purple
        ),
        TIKTOK(
            3, R.drawable.selector_black_button,
            R.color.black
        ),
        WHITE(
            4, 2131231163,
            R.color.black
        ),
        RED(
            5, R.drawable.selector_red_button,
            2131100684
        ),
        /**
         * applyStyle also makes the text bold for this type.
         */
        INSTAGRAM(
            6, R.drawable.selector_instagram_button,
            R.color.purple
        ),
        /**
         * With opacityEffect set, disabling this type only lowers alpha to 0.4 and keeps its own
         * background.
         */
        RECOVER_STREAK(
            7, R.drawable.selector_recover_streak,
            R.color.purple,
            opacityEffect = true
        ),
        THEME(
            8, R.drawable.selector_button_theme,
            R.color.purple,
            opacityEffect = true
        ),
        /**
         * Code -1 lets fromCode(-1) resolve to this style. Because its opacityEffect is false,
         * applying it turns the opacity effect off.
         */
        DISABLED(
            -1, R.drawable.background_rounded_disabled, R.color.purple,
            alpha = 0.3f
        );

        companion object {
            private val byCode = ButtonType.values().associateBy { it.code }

            /**
             * Returns null for a code that no constant uses, such as 9. Callers then skip
             * applyStyle and leave the current look.
             */
            fun fromCode(code: Int): ButtonType? = byCode[code]
        }
    }

    private lateinit var binding: ProgressCardBinding2
    /**
     * Runs for every touch event while the view is enabled, before the action is checked, so moves
     * trigger it as well as presses.
     */
    var onMotionEvent: (() -> Unit)? = null

    /**
     * Stored as a code rather than the enum, so enable() can look the type up again after DISABLED
     * has been applied.
     */
    private var type: Int = ButtonType.PINK.code
    private var iconRes: Int = R.drawable.arrow_go
    /**
     * -1 keeps the icon size from the layout. Any other value is treated as dp by setIconSize.
     */
    private var iconSize: Int = -1
    /**
     * The value is in pixels: 18 × a scaled density of 2.0 gives 36 px. That is why it is later
     * applied with COMPLEX_UNIT_PX rather than as sp.
     */
    private var textSize: Float =
        18 * Resources.getSystem().displayMetrics.scaledDensity
    /**
     * When false, setIcon paints the icon white. When true, the drawable keeps its own colours.
     */
    private var tintIconEnabled: Boolean = false
    private var opacityEnablingEffect: Boolean = false
    /**
     * Tells stopLoading whether there is an end icon to show again.
     */
    private var iconVisible: Boolean = true
    private var loading: Boolean = false
    private var textEnd: String = ""

    private val touchAnimator = BounceAnimator(this).apply {
        scale = 0.06f
    }

    fun setText(text: String) {
        binding.action.text = text
    }

    fun setText(@StringRes resId: Int) {
        binding.action.text = context.getString(resId)
    }

    /**
     * Runs after the property initialisers above it, so the defaults for type, iconSize and
     * textSize are already in place when the attributes override them.
     */
    init {
        readAttributes(attrs)
    }

    /**
     * The last step copies the type's opacityEffect into opacityEnablingEffect, so later enable or
     * disable calls follow the most recently applied type.
     */
    private fun applyStyle(type: ButtonType) {
        setBackgroundResource(type.backgroundRes)
        binding.progress.indeterminateTintList = ContextCompat.getColorStateList(
            context, type.textColorRes
        )
        binding.action.setTextColor(ContextCompat.getColor(context, type.textColorRes))

        binding.textEnd.setTextColor(
            ContextCompat.getColor(
                context,
                type.textColorRes
            )
        )
        binding.drawableEnd.alpha = type.alpha

        type.shadowColor?.let {
            binding.action.setShadowLayer(
                0.1f, 0f, 2f, ContextCompat.getColor(context, it)
            )
        }

        if (type == ButtonType.GOOGLE) {
            binding.action.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_google,
                0, 0, 0
            )
            binding.action.typeface = Typeface.DEFAULT_BOLD
        }
        if (type == ButtonType.INSTAGRAM) {
            binding.action.typeface = Typeface.DEFAULT_BOLD
        }

        opacityEnablingEffect = type.opacityEffect
    }

    private fun refreshLoading() {
        if (loading)
            startLoading()
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // Inflated first because every later step writes into binding. Passing true attaches the
        // layout to this view.
        binding = ProgressCardBinding2.inflateDefault(
            LayoutInflater.from(context),
            this,
            true
        )
        // Every value is copied into a field or view before recycle(). Each read falls back to the
        // field's current value or a fixed default.
        context.obtainStyledAttributes(attrs, R.styleable.SendItButton).apply {
            type = getInteger(3, type)
            binding.action.text = getText(2)
            // Held back until after the style is applied, because disabling may replace that style
            // with DISABLED.
            val wantsToBeEnabled = getBoolean(0, true)
            textSize = getDimension(
                1, 18 * Resources.getSystem().displayMetrics.scaledDensity
            )
            loading = getBoolean(6, false)
            // A missing icon gives -1, which makes setIcon hide the end icon.
            iconRes = getResourceId(4, -1)
            iconSize = getInt(5, iconSize)
            tintIconEnabled = getBoolean(8, false)

            textEnd = getString(7).orEmpty()

            recycle()

            ButtonType.fromCode(type)?.let { applyStyle(it) }
            binding.action.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textSize
            )
            setIcon(iconRes)
            setIconSize(iconSize)
            // Applied after the style, so disabling can overwrite the style with DISABLED or fade
            // it.
            setEnabledState(wantsToBeEnabled)

            if (textEnd.isNotBlank())
                setTextEnd(textEnd)
            // This must stay last. startLoading disables the button and hides the icon and end
            // text that the steps above may have shown.
            refreshLoading()
        }
    }

    /**
     * A type with opacityEffect fades to 0.4 alpha and keeps its background. Any other type
     * switches to DISABLED, which also clears opacityEnablingEffect.
     */
    fun disable() {
        isEnabled = false
        isClickable = false
        if (opacityEnablingEffect)
            alpha = 0.4f
        else
            applyStyle(ButtonType.DISABLED)
    }

    /**
     * A fading type returns to full alpha. Otherwise the stored code's style is applied again,
     * which also restores that type's opacityEnablingEffect.
     */
    fun enable() {
        isEnabled = true
        isClickable = true

        if (opacityEnablingEffect)
            alpha = 1.0f
        else
            ButtonType.fromCode(type)?.let { applyStyle(it) }
    }

    fun setEnabledState(enabledState: Boolean) {
        if (enabledState)
            enable()
        else
            disable()
    }

    /**
     * Enables the button first, then brings back the end icon and end text only if they exist.
     */
    fun stopLoading() {
        enable()
        loading = false
        binding.progress.visibility = View.GONE
        if (iconVisible)
            binding.drawableEnd.visibility = View.VISIBLE
        if (textEnd.isNotBlank())
            binding.textEnd.visibility = View.VISIBLE
        isClickable = true
    }

    fun isLoading() = loading

    /**
     * Disables the button before setting loading, then swaps the icon and end text for the
     * spinner. stopLoading undoes each of these steps.
     */
    fun startLoading() {
        disable()
        loading = true
        binding.progress.visibility = View.VISIBLE
        binding.drawableEnd.visibility = View.GONE
        binding.textEnd.visibility = View.GONE
        isClickable = false
    }

    fun getText() = binding.action.text

    fun getType() = ButtonType.fromCode(type)

    // Querying the enabled state also re-applies the matching look.
    override fun isEnabled(): Boolean = super.isEnabled().also { enabled ->
        if (opacityEnablingEffect) {
            alpha = if (enabled) 1.0f else 0.4f
        } else {
            if (enabled)
                ButtonType.fromCode(type)?.let { applyStyle(it) }
            else
                applyStyle(ButtonType.DISABLED)
        }
    }

    /**
     * While enabled, a press vibrates and starts the press animation, a release vibrates with 1L
     * and starts the release animation, and a cancel only releases. The superclass result is
     * always returned.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled) {
            onMotionEvent?.invoke()

            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    vibrate()
                    touchAnimator.animatePress()
                }

                MotionEvent.ACTION_UP -> {
                    vibrate(1L)
                    touchAnimator.animateRelease()
                }

                MotionEvent.ACTION_CANCEL -> touchAnimator.animateRelease()
            }
        }
        return super.onTouchEvent(event)
    }

    fun setDrawableTint(@ColorInt color: Int) {
        binding.drawableEnd.setTintColor(color)
    }

    /**
     * -1 leaves the typeface unchanged. Any other value is loaded as a font resource.
     */
    fun setFont(font: Int) {
        if (font != -1) {
            val resFont = ResourcesCompat.getFont(context, font)
            binding.action.setTypeface(resFont)
        }
    }

    /**
     * -1 hides the end icon and records that in iconVisible. Any other value shows the icon.
     */
    fun setIcon(@DrawableRes icon: Int) {
        if (icon != -1) {
            iconVisible = true
            binding.drawableEnd.visibility = View.VISIBLE
            binding.drawableEnd.setImageResource(icon)
            if (!tintIconEnabled)
                binding.drawableEnd.setColorFilter(Color.WHITE)
        } else {
            iconVisible = false
            binding.drawableEnd.hide()
        }
    }

    /**
     * The size is treated as dp: 24 at a density of 2.75 gives 66 px for both width and height.
     */
    fun setIconSize(iconSize: Int) {
        if (iconSize != -1) {
            val params = binding.drawableEnd.layoutParams.apply {
                width = (Resources.getSystem().displayMetrics.density * iconSize).toInt()
                height = (iconSize * Resources.getSystem().displayMetrics.density).toInt()
            }
            binding.drawableEnd.layoutParams = params
        }
    }

    /**
     * This setting lasts only until the next applyStyle call, which overwrites it from the type.
     */
    fun setOpacityEnablingEffect(isActive: Boolean) {
        opacityEnablingEffect = isActive
    }

    fun setTextColor(@ColorRes color: Int) {
        binding.action.setTextColor(ContextCompat.getColor(context, color))
    }

    /** The secondary look (the rose-streak sheet's make-it-grow button): dark text on its tint. */
    fun applySecondaryStyle() = setTextColor(R.color.black)

    /**
     * Stores the text as well as showing it, so stopLoading can show it again after loading.
     */
    fun setTextEnd(text: String) {
        textEnd = text
        binding.textEnd.text = text
        binding.textEnd.show()
    }

    /**
     * TextView's float textSize setter reads the value as sp, unlike the main text, whose size is
     * set in pixels.
     */
    fun setTextEndSize(size: Float) {
        binding.textEnd.textSize = size
    }

    /**
     * Changes only the stored code and the look. Enabled, clickable and loading states stay as
     * they were.
     */
    fun setType(type: ButtonType) {
        this.type = type.code
        applyStyle(type)
    }
}
