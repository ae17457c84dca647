/*
 * A toolbar view that inflates the drawing tools layout and exposes its tool buttons so callers
 * can attach listeners. selectTool marks the matching DrawingToolLayoutSmall as selected. It first
 * clears the other tools when the tool's kind is DEPENDENT; tools of other kinds are added to the
 * current selection. All accessors read through the binding, so none of them can be used before
 * init has inflated it.
 */
package me.valnerix.noteit.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.DrawingToolsBinding
import me.valnerix.noteit.R
import me.valnerix.tools.ColorPicker
import app.tools.DrawingTool

class DrawingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Set in initView; the binding getter throws if it is read before that.
     */
    private var _binding: DrawingToolsBinding? = null
    private val binding: DrawingToolsBinding
        get() = _binding!!

    val ruler: DrawingToolLayoutSmall
        get() = binding.ruler

    val pen: DrawingToolLayoutSmall
        get() = binding.pen

    val marker: DrawingToolLayoutSmall
        get() = binding.marker

    val spray: DrawingToolLayoutSmall
        get() = binding.spray

    val color: ColorPicker
        get() = binding.btnColor

    val eraser: DrawingToolLayoutSmall
        get() = binding.eraser

    val floodFill: DrawingToolLayoutSmall
        get() = binding.floodFill

    /** The text tool's button. */
    val text: ImageView
        get() = binding.root.findViewById(R.id.tool_text_button)

    /** Opens and closes the brush size slider. */
    val strokeButton: ImageView
        get() = binding.root.findViewById(R.id.tool_stroke_button)

    /** Opens and closes the photo filters of the background image. */
    val filterButton: ImageView
        get() = binding.root.findViewById(R.id.tool_filter_button)

    /**
     * Rebuilt on each read; ruler is not in this list, so deselectOtherTools leaves the ruler as
     * it is.
     */
    private val allTools: List<DrawingToolLayoutSmall>
        get() = listOf(
            pen,
            marker,
            spray,
            eraser,
            floodFill
        )

    init {
        initView(attrs)
    }

    fun selectTool(tool: DrawingTool) {
        // For a DEPENDENT tool such as Pen, every other tool in allTools is cleared first and then
        // Pen is selected; for any other kind the earlier selection remains.
        if (tool.kind == DrawingTool.Kind.DEPENDENT) {
            deselectOtherTools(tool)
        }
        when (tool) {
            DrawingTool.Pen -> {
                binding.pen.setSelected(true)
            }
            DrawingTool.Marker -> {
                binding.marker.setSelected(true)
            }
            DrawingTool.Spray -> {
                binding.spray.setSelected(true)
            }
            DrawingTool.Eraser -> {
                binding.eraser.setSelected(true)
            }
            DrawingTool.Ruler -> {
                binding.ruler.setSelected(true)
            }
            DrawingTool.FloodFill -> {
                binding.floodFill.setSelected(true)
            }
            else -> {
            }
        }
    }

    private fun deselectOtherTools(toolToBeLeaved: DrawingTool) {
        allTools.forEach {
            // Entries whose tool is null are skipped, and the chosen tool's own entry is not
            // touched; isSelected = false goes through DrawingToolLayoutSmall.setSelected, which
            // swaps in the disabled drawable.
            if (it.tool != null && it.tool != toolToBeLeaved) {
                it.isSelected = false
            }
        }
    }

    private fun initView(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawingBar)
        typedArray.recycle()
        // Inflated with attachToParent set to true, so the tool layouts become children of this
        // bar.
        _binding = DrawingToolsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /** The highlighter tool; null in the bar's layouts without one. */
    val highlighterButton: DrawingToolLayoutSmall?
        get() = binding.highlighterTool
}
