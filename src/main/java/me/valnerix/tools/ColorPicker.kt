/*
 * A custom LinearLayout that shows a swatch built from three stacked images: fill, stroke and
 * indicator. On construction it inflates its layout, reads shape and indicator settings from XML
 * attributes, and applies them. setColor tints only the fill image, while setShape swaps all three
 * drawables by looking up a Shape from its numeric id.
 */
package me.valnerix.tools

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import me.valnerix.tools.databinding.ColorPickerBinding
import me.valnerix.noteit.R

class ColorPicker(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private lateinit var binding: ColorPickerBinding

    private var shape: Int = Shape.SQUARE.id
    private var indicatorVisible: Boolean = true

    init {
        initFromAttributes(attrs)
    }

    private fun initFromAttributes(attrs: AttributeSet?) {
        // Must run before setIndicatorVisible and setShape, since both touch binding.
        binding = ColorPickerBinding.inflate(LayoutInflater.from(context), this, true)

        val array = context.obtainStyledAttributes(attrs, R.styleable.ColorPicker)
        // The field values act as defaults when an attribute is absent: square shape, visible
        // indicator.
        shape = array.getInteger(R.styleable.ColorPicker_shape, shape)
        indicatorVisible = array.getBoolean(R.styleable.ColorPicker_showIndicator, indicatorVisible)
        // The typed array is released once both values have been copied out.
        array.recycle()

        setIndicatorVisible(indicatorVisible)
        setShape(shape)
    }

    fun setIndicatorVisible(visible: Boolean) {
        binding.indicatorImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setColor(@ColorInt color: Int) {
        binding.fillImage.setColorFilter(color)
    }

    fun setShape(shapeId: Int) {
        // An unknown id, such as 5, yields null, so the current images stay as they are.
        Shape.fromId(shapeId)?.let {
            binding.apply {
                fillImage.setImageResource(it.fillRes)
                strokeImage.setImageResource(it.strokeRes)
                indicatorImage.setImageResource(it.rippleRes)
            }
        }
    }

    enum class Shape(
        val id: Int,
        @DrawableRes val fillRes: Int,
        @DrawableRes val strokeRes: Int,
        @DrawableRes val rippleRes: Int
    ) {
        SQUARE(0, R.drawable.square_fill, R.drawable.square_stroke, R.drawable.ripple),
        ROUND(1, R.drawable.round_fill, R.drawable.round_stroke, R.drawable.ripple);

        companion object {
            /**
             * Built once per process, mapping 0 to SQUARE and 1 to ROUND.
             */
            private val byId: Map<Int, Shape> = values().associateBy { it.id }

            fun fromId(id: Int): Shape? {
                return byId[id]
            }
        }
    }
}
