/*
 * Shows a user palette of colour swatches followed by a final add button, tracks which swatch is
 * selected, and reports taps, add requests and confirmed removals through the constructor
 * callbacks. colors and selectedFlags run in parallel, so every method that changes one rebuilds
 * or trims the other to the same size before redrawing. setColors must run first, because
 * selectedFlags stays null until then and selection calls do nothing. The add button is always the
 * last entry, and bind tells it apart only by its position at lastIndex.
 */
package app.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ThreeImageBinding2
import app.databinding.deleteIcon
import app.databinding.diagonalOverlay
import app.databinding.shareIcon
import app.ui.util.opaque
import me.valnerix.noteit.presentation.model.ColorSelectorData

class ColorSelectorAdapter(
    private val context: Context?,
    private val initialColor: ColorSelectorData?,
    private val onClick: (ColorSelectorData) -> Unit,
    private val onAddColor: () -> Unit,
    private val onRemoveColor: (Int) -> Unit
) : RecyclerView.Adapter<ColorSelectorAdapter.ColorViewHolder>() {

    private var colors: List<ColorSelectorData> = emptyList()
    /**
     * Holds one flag per entry in colors, the add button included, and stays null until setColors
     * runs.
     */
    var selectedFlags: BooleanArray? = null
        private set

    fun setColors(inputColors: List<ColorSelectorData>) {
        colors = appendAddButton(inputColors)
        selectedFlags = BooleanArray(colors.size)
        selectInitialColor()
        notifyDataSetChanged()
    }

    /**
     * An exact colour and alpha match only selects the existing swatch. Otherwise the colour is
     * stored opaque with the given alpha and becomes the new selection. Below 10 entries it is
     * inserted. At 10 entries the first swatch is dropped instead, so the palette stays at nine
     * colours plus the add button.
     */
    fun addColor(item: ColorSelectorData) {
        val cleanColor = item.color.opaque()

        if (containsColor(item) { index ->
                selectOnly(index)
                notifyDataSetChanged()
            }) return

        val newColorItem = ColorSelectorData(color = cleanColor, alpha = item.alpha)

        if (colors.size < 10) {
            insertBeforeAddButton(newColorItem)
        } else replaceAddButtonWith(newColorItem)
    }

    /**
     * Clears only the first selected flag and redraws just that row, and does nothing before
     * setColors.
     */
    fun clearSelection() {
        selectedFlags?.let { selected ->
            val index = selected.indexOf(true)
            if (index != -1) {
                selected[index] = false
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Matches on both color and alpha, and a null argument never matches. On a match the callback
     * gets the first matching index before true is returned.
     */
    fun containsColor(
        data: ColorSelectorData?,
        onAlreadyHasColor: (Int) -> Unit = {}
    ): Boolean {
        val existingIndex = colors.indexOfFirst {
            data?.let { d -> it.color == d.color && it.alpha == d.alpha } == true
        }
        return if (existingIndex != -1) {
            onAlreadyHasColor(existingIndex)
            true
        } else false
    }

    /** Whether the palette already holds this colour with this alpha. */
    fun containsColorDefault(data: ColorSelectorData?): Boolean = containsColor(data)

    // region Internal helpers
    private fun appendAddButton(list: List<ColorSelectorData>): List<ColorSelectorData> {
        return list.toMutableList().apply {
            add(size, ColorSelectorData(Color.GRAY, 100)) // plus item
        }
    }

    private fun insertBeforeAddButton(data: ColorSelectorData) {
        // colors.lastIndex is the add button's index, so the new colour lands just before it. The
        // fresh flags then mark that entry, at size - 2, as the only selection.
        val updated = colors.toMutableList().apply { add(colors.lastIndex, data) }
        colors = updated
        selectedFlags = BooleanArray(colors.size).apply { this[size - 2] = true }
        notifyDataSetChanged()
    }

    private fun replaceAddButtonWith(data: ColorSelectorData) {
        // Worked through with 10 entries: removing index 0 leaves 9, with the add button at 8.
        // colors.lastIndex - 1 is read from the old list and is also 8, so the new colour goes in
        // just before the add button.
        val updated = colors.toMutableList().apply {
            removeAt(0)
            add(colors.lastIndex - 1, data)
        }
        colors = updated
        selectedFlags = BooleanArray(colors.size).apply { this[size - 2] = true }
        notifyDataSetChanged()
    }

    private fun selectOnly(index: Int) {
        selectedFlags?.let { selected ->
            selected.indices.forEach { selected[it] = false }
            selected[index] = true
        }
    }

    private fun removeColorAtIndex(index: Int) {
        val updated = colors.toMutableList().apply { removeAt(index) }
        // The flag at the same index is removed so that both arrays stay aligned.
        removeSelectionAt(index)
        colors = updated
        notifyDataSetChanged()
    }

    private fun removeSelectionAt(index: Int) {
        val updatedFlags = selectedFlags?.toMutableList()?.apply { removeAt(index) }
        selectedFlags = updatedFlags?.toBooleanArray()
    }

    private fun selectInitialColor() {
        // The lookup uses indexOf and so relies on ColorSelectorData equality; with no match,
        // nothing is selected.
        val index = colors.indexOf(initialColor)
        if (index != -1) selectOnly(index)
    }
    // endregion

    inner class ColorViewHolder(private val binding: ThreeImageBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // Holders are recycled, so the add-button branch resets the listeners, tint and
            // overlay that a colour swatch may have left behind, and the colour branch sets them
            // all again.
            if (position == colors.lastIndex) {
                binding.deleteIcon.setOnClickListener {
                    onAddColor.invoke()
                }
                binding.deleteIcon.setOnLongClickListener(null)
                binding.deleteIcon.clearColorFilter()
                binding.diagonalOverlay.isVisible = false
                ContextCompat.getDrawable(binding.root.context, R.drawable.ic_add)?.let {
                    binding.deleteIcon.setImageDrawable(it)
                }
                ContextCompat.getDrawable(binding.root.context, R.drawable.ic_close)?.let { closeIcon ->
                    DrawableCompat.wrap(closeIcon.mutate()).let { wrapped ->
                        DrawableCompat.setTint(wrapped, Color.WHITE)
                        binding.shareIcon.setImageDrawable(wrapped)
                    }
                }
                binding.shareIcon.visibility = View.VISIBLE
            } else {
                val item = colors[position]
                binding.deleteIcon.setColorFilter(item.color)
                // The diagonal overlay appears for any alpha other than 100.
                binding.diagonalOverlay.isVisible = item.alpha != 100

                binding.deleteIcon.setOnClickListener {
                    selectOnly(position)
                    notifyDataSetChanged()
                    // A copy: the sheet edits the colour it gets in place (opacity), the palette keeps its own.
                    onClick(colors[position].let { ColorSelectorData(it.color, it.alpha) })
                }
                // Returning true consumes the long press so the click listener does not also fire.
                // Removal happens only after the dialog's positive button is pressed.
                binding.deleteIcon.setOnLongClickListener {
                    showRemoveDialog {
                        onRemoveColor(position)
                        removeColorAtIndex(position)
                    }
                    true
                }
                selectedFlags?.let { flags ->
                    if (flags[position]) {
                        binding.shareIcon.setImageResource(R.drawable.ic_done)
                        binding.shareIcon.visibility = View.VISIBLE
                    } else binding.shareIcon.visibility = View.GONE
                }
            }

        }

        private fun showRemoveDialog(onConfirm: () -> Unit) {
            // Without a context no dialog is shown, so nothing is removed.
            context?.let { ctx ->
                val title = ctx.getString(R.string.delete_color_message)
                val cancelText = ctx.getString(R.string.cancel_button)
                // The OK label comes from the system's own resources rather than the app's.
                val okText = Resources.getSystem().getString(android.R.string.ok)

                AlertDialog.Builder(ctx).apply {
                    setTitle(null)
                    setMessage(title)
                    setCancelable(true)
                    okText?.let {
                        setPositiveButton(okText) { d, _ ->
                            onConfirm.invoke()
                            d.dismiss()
                        }
                    }
                    cancelText?.let {
                        setNegativeButton(cancelText) { d, _ -> d.dismiss() }
                    }
                    setOnDismissListener {
                    }
                }.show()
            }
        }
    }

    companion object {}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ColorViewHolder {
        val binding = ThreeImageBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return ColorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) = holder.bind(position)

    override fun getItemCount(): Int = colors.size
}
