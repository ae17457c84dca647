/*
 * A single tool button made of stacked images: a background icon tinted with a color, a foreground
 * tool drawable, a fill overlay and a border. The tool is read from the drawingTool XML attribute,
 * with Pen when the attribute is absent, and it decides which drawables are used. Selecting shows
 * the tool's drawable with its fill, while deselecting shows the disabled drawable with the fill
 * hidden; both also retint the background icon. setColor stores the background color that the
 * selected state applies, and the border is shown or hidden apart from selection.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.databinding.ImageGroupBinding
import me.valnerix.noteit.R
import app.tools.DrawingTool
import app.ui.util.hide
import app.ui.util.isDark
import app.ui.util.show

class DrawingToolLayoutSmall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * When fromValue returns null, layout setup is skipped and selection only changes the
     * background tint.
     */
    var tool: DrawingTool? = null
    /**
     * The last color stored by setColor, with dark colors already turned into black; it tints the
     * background icon when the button is selected.
     */
    var backgroundColor: Int? = null

    private var _binding: ImageGroupBinding? = null
    private val binding: ImageGroupBinding
        get() = _binding!!

    init {
        initView(attrs)
    }

    fun setBorderVisible(isToggled: Boolean) {
        binding.border.visibility = if (isToggled) View.VISIBLE else View.GONE
    }

    // Toggles the border and returns whether it is visible afterwards.
    fun toggleBorder(): Boolean {
        // The new visibility is the opposite of the current one: a visible border gives false and
        // is set to GONE.
        return (binding.border.visibility != View.VISIBLE)
            .also {
                binding.border.visibility = if (!it) View.GONE else View.VISIBLE
            }
    }

    fun setColor(color: Int) {
        // The same color tints the fill and the border, while the background icon gets the
        // adjusted color from setImageBackgroundColor.
        binding.fill.setColorFilter(color)
        binding.border.setColorFilter(color)
        setImageBackgroundColor(color)
    }

    override fun setSelected(selected: Boolean) {
        // The tint is updated even when tool is null.
        setupBackgroundColor(selected)
        if (selected) {
            tool?.let {
                setupDrawable(it)
                setupFillDrawable(it)
            }
        } else {
            tool?.let {
                setupDisabledDrawable(it)
                hideFillIcon()
            }

        }
        // super runs last, so the View's selected flag is updated after the images are set.
        super.setSelected(selected)
    }

    private fun hideFillIcon() = binding.fill.hide()

    private fun initView(attrs: AttributeSet?) {
        _binding = ImageGroupBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawingToolLayoutSmall)
        val toolValue = typedArray.getInteger(
            R.styleable.DrawingToolLayoutSmall_drawingTool,
            DrawingTool.Pen.value
        )
        tool = DrawingTool.fromValue(toolValue)
        typedArray.recycle()
        tool?.let {
            setupLayouts(it)
        }
    }


    private fun setImageBackgroundColor(color: Int) {
        var setColor = color
        // A dark color becomes a black background with the icon at alpha 0.7; a light color is
        // kept as it is, with alpha 0.15.
        if (color.isDark()) {
            setColor = Color.BLACK
            binding.iconOne.alpha = 0.7f
        } else {
            binding.iconOne.alpha = 0.15f
        }
        backgroundColor = setColor
        // Applies the selected tint immediately, whether or not the button is currently selected.
        setupBackgroundColor(true)
    }

    private fun setupBackgroundColor(selected: Boolean) {
        if (selected) {
            when (tool) {
                // Eraser and Ruler use fixed colors when selected and ignore backgroundColor;
                // other tools keep their old tint until setColor has stored a color.
                DrawingTool.Eraser -> binding.iconOne.setColorFilter(ContextCompat.getColor(context, R.color.white_dirty))
                DrawingTool.Ruler -> binding.iconOne.setColorFilter(ContextCompat.getColor(context, R.color.khaki))
                else -> backgroundColor?.let {
                    binding.iconOne.setColorFilter(it)
                }
            }

        } else {
            // Every deselected tool shows a white background icon, whatever color is stored.
            binding.iconOne.setColorFilter(Color.WHITE)
        }
    }

    private fun setupDisabledDrawable(tool: DrawingTool) {
        tool.disabledDrawable?.let {
            binding.iconFour.setImageResource(it)
        }
    }

    private fun setupDrawable(tool: DrawingTool) {
        tool.drawable?.let {
            binding.iconFour.setImageResource(it)
        }
    }

    private fun setupFillDrawable(tool: DrawingTool) {
        tool.fillDrawable?.let {
            binding.fill.show()
            binding.fill.setImageResource(it)
        } ?: binding.fill.hide()
    }

    private fun setupLayouts(tool: DrawingTool) {
        // For Eraser, the foreground image's tint is cleared so its drawable shows in its own
        // colors.
        if (tool == DrawingTool.Eraser) {
            binding.iconFour.imageTintList = null
            binding.iconFour.imageTintMode = null
        }
        tool.disabledDrawable?.let {
            binding.iconFour.setImageResource(it)
        }
        setupDisabledDrawable(tool)
        setupFillDrawable(tool)
    }
}
