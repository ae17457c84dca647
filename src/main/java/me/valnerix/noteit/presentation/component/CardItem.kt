/*
 * A card view on a ConstraintLayout that inflates its own item layout and shows two texts, an end
 * icon and tinted backgrounds. Each public property writes straight into the bound views when it
 * is set, so setting a property is what redraws the card. Starting values come from the CardItem
 * XML attributes. After that, callers push a whole Parameters bundle either through setParams,
 * which applies it at once, or through animateTo, which runs the hide animation on the end image
 * only when the card state changes. The companion holds the completed and pending presets.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import animation.HideItemAnimator
import app.databinding.ItemBinding
import me.valnerix.noteit.R
import app.ui.util.getDrawableOrNull

class CardItem @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Filled once in initFromAttributes; the binding getter throws if it is read before that, so
     * property setters only work once inflation has run.
     */
    private var _binding: ItemBinding? = null
    private val binding: ItemBinding
        get() = _binding!!
    /**
     * Created at the end of initFromAttributes around the end image, and needed by animateTo.
     */
    private lateinit var transitionAnimator: HideItemAnimator

    /**
     * animateTo compares states to decide whether to animate; NONE is the value before any
     * Parameters are applied, so the first animateTo with a non-NONE state animates.
     */
    enum class CardState {
        NONE, COMPLETED, PENDING
    }

    var title: String? = null
        set(value) {
            // title is shown in the subtitleText view, and text in the titleText view.
            binding.subtitleText.text = value
            field = value
        }

    var text: String? = null
        set(value) {
            binding.titleText.text = value
            field = value
        }

    @DrawableRes
    var icon: Int? = null
        set(value) {
            // Unlike backgroundAlpha and textColor, a null value is still passed on to
            // getDrawableOrNull instead of being skipped.
            binding.imageEnd.setImageDrawable(context.getDrawableOrNull(value))
            field = value
        }

    var backgroundAlpha: Float? = null
        set(value) {
            // A null alpha leaves the left icon's current alpha as it is, but it is still stored.
            value?.let { binding.leftIcon.alpha = it }
            field = value
        }

    var imageBackground: Int? = null
        set(value) {
            binding.imageEnd.background = context.getDrawableOrNull(value)
            field = value
        }

    var parentBackground: Int? = null
        set(value) {
            binding.leftIcon.background = context.getDrawableOrNull(value)
            field = value
        }

    var textColor: Int? = null
        set(value) {
            value?.let {
                // textColor holds a color resource id, which is resolved here against the context;
                // both text views get the same color.
                binding.subtitleText.setTextColor(ContextCompat.getColor(context, it))
                binding.titleText.setTextColor(ContextCompat.getColor(context, it))
            }
            field = value
        }

    var state = CardState.NONE

    init {
        initFromAttributes(attrs)
    }

    // Applies the parameters; when the state changes, the icon and its background are swapped
    // through the transition animation.
    fun animateTo(params: Parameters) {
        // With the same state there is no animation, and everything, the icon included, is applied
        // at once through setParams.
        if (state == params.state) {
            Log.d("CARD_ITEM_ANIMATION", "ABORTED")
            setParams(params)
            return
        } else {
            Log.d("CARD_ITEM_ANIMATION", "HAPPENED, state: ${state}, params state: ${params.state}")
        }
        parentBackground = params.parentBackground
        // A null title or text in Parameters keeps the current text rather than clearing it.
        params.title?.let { title = it }
        params.text?.let { text = it }
        backgroundAlpha = params.backgroundAlpha
        textColor = params.textColor
        // state is updated before the animation callback runs, so a second animateTo with the same
        // state during the animation takes the setParams path.
        state = params.state
        // Only the icon and its background wait for hideItem's callback; the rest of the card
        // changes immediately.
        transitionAnimator.hideItem {
            icon = params.icon
            imageBackground = params.imageBackground
        }
    }

    fun setParams(params: Parameters) {
        Log.d("CARD_ITEM_ANIMATION", "NORMAL SET, state: ${state}, params state: ${params.state}")
        parentBackground = params.parentBackground
        params.title?.let { title = it }
        params.text?.let { text = it }
        backgroundAlpha = params.backgroundAlpha
        textColor = params.textColor
        icon = params.icon
        imageBackground = params.imageBackground
        state = params.state
    }

    private fun initFromAttributes(attrs: AttributeSet?) {
        // Inflation must come first, because every property setter below goes through binding.
        _binding = ItemBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardItem)
        title = typedArray.getString(R.styleable.CardItem_cardItemTitle)
        text = typedArray.getString(R.styleable.CardItem_cardItemSubtitle)
        // -1 marks a missing attribute and becomes null, so by default no icon is set.
        icon = typedArray.getResourceId(R.styleable.CardItem_cardItemIcon, -1).let { id ->
            if (id == -1) null else id
        }
        // These fallbacks match the completed preset (0.25, card_top_effect_completed,
        // completed_card_text), while state stays NONE.
        backgroundAlpha = typedArray.getFloat(R.styleable.CardItem_cardItemBackgroundAlpha, 0.25f)
        imageBackground = typedArray.getResourceId(
            R.styleable.CardItem_cardItemImageBackground,
            R.drawable.card_top_effect_completed
        )
        parentBackground = typedArray.getResourceId(
            R.styleable.CardItem_cardItemParentBackground,
            R.drawable.green_top_card_effect
        )
        textColor = typedArray.getResourceId(
            R.styleable.CardItem_cardItemTextColor,
            R.color.completed_card_text
        )
        // Returns the TypedArray only after all the attributes have been read.
        typedArray.recycle()
        // Created after inflation because it wraps binding.imageEnd.
        transitionAnimator = HideItemAnimator(binding.imageEnd)
        binding.itemRoot.background = null
    }

    /**
     * Neither preset sets parentBackground, so both use green_top_card_effect; title and text
     * default to null and then leave the card's texts unchanged.
     */
    data class Parameters(
        val title: String? = null,
        val text: String? = null,
        val backgroundAlpha: Float,
        @DrawableRes val parentBackground: Int = R.drawable.green_top_card_effect,
        @DrawableRes val icon: Int?,
        @DrawableRes val imageBackground: Int,
        @ColorRes val textColor: Int,
        val state: CardState
    )

    companion object {
        /** The screen's names: a card still to do, and a card done. */
        val defaultParams: Parameters get() = pending
        /**
         * Both getters return the same shared preset instances on every read.
         */
        val activeParams: Parameters get() = completed

        val completed: Parameters = Parameters(
            backgroundAlpha = 0.25f,
            icon = R.drawable.ic_done,
            imageBackground = R.drawable.card_top_effect_completed,
            textColor = R.color.completed_card_text,
            state = CardState.COMPLETED
        )
        val pending: Parameters = Parameters(
            backgroundAlpha = 1f,
            icon = null,
            imageBackground = R.drawable.card_top_effect_pending,
            textColor = R.color.gray_light,
            state = CardState.PENDING
        )
    }
}
