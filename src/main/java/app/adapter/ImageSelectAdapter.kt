/*
 * Shows ShareItem cards in a RecyclerView and reports each tap through onClick with the item and
 * its adapter position. Selection state changes by building a copied list and submitting it, so
 * DiffUtil, through ImageDiffCallback, rebinds only the rows whose icon or loading flag changed.
 * To mark a row, a caller calls setSelectedPosition and then applySelection, which shows that
 * row's loading look. clearSelection takes every row out of that look. enterSelectionMode redraws
 * every row with a dimmed title.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.functions.Function2
import app.databinding.AbstractProgressCardBinding
import app.model.ShareItem
import app.prefs.UserPreferences
import app.ui.util.BounceTouchListener
import app.ui.util.hide
import app.ui.util.show
import app.ui.util.withAlpha

class ImageSelectAdapter(
    private val simplePreferences: UserPreferences,
    val onClick: (ShareItem, Int) -> Unit
) : ListAdapter<ShareItem, ImageSelectAdapter.ImageViewHolder>(
    ImageDiffCallback()
) {

    /**
     * Read in bind through isSelectionMode to dim titles. enterSelectionMode redraws every row
     * after setting it.
     */
    private var selectionMode = false
    /**
     * Index into currentList of the row to mark. While it is null, applySelection does nothing.
     */
    private var selectedPosition: Int? = null

    /**
     * One listener is shared by every view holder, and each holder registers its root with it
     * once, in init.
     */
    val touchFeedback = BounceTouchListener()

    /** The touch animation under the name the add-friend screen's list uses. */
    val pressAnimator: BounceTouchListener get() = touchFeedback

    val isSelectionMode: Boolean
        get() = selectionMode

    fun enterSelectionMode() {
        selectionMode = true
        // The item list itself does not change here, so submitting it would give no diff and no
        // rebind. notifyDataSetChanged forces every row to rebind.
        notifyDataSetChanged()
    }

    fun clearSelection() {
        // Each item is copied with isLoading false and a new list is submitted. The copies give
        // DiffUtil old and new objects that differ, so every row that was loading is rebound with
        // its icon.
        val updated = currentList.map { item ->
            item.copy(isLoading = false)
        }
        selectedPosition = null

        submitList(updated)
    }

    /**
     * Only stores the index. Nothing is redrawn until applySelection runs.
     */
    fun setSelectedPosition(position: Int?) {
        selectedPosition = position
    }

    fun applySelection() {
        selectedPosition?.let { selected ->
            // Only the selected item is switched to loading; the others keep their state
            val updated = currentList.mapIndexed { index, item ->
                item.copy().apply {
                    if (index == selected) isLoading = true
                }
            }
            submitList(updated)
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageViewHolder = ImageViewHolder(
        AbstractProgressCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    inner class ImageViewHolder(
        private val binding: AbstractProgressCardBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        private val context: Context = binding.root.context

        init {
            binding.root.setOnClickListener(this)
            touchFeedback.animate(binding.root, 0.05f)
        }

        fun bind(position: Int) {
            val item = currentList[position]

            binding.imageView.setImageResource(item.backgroundRes)

            // A loading row shows the progress bar in place of the icon. The icon resource is set
            // only on the branch that shows it.
            if (item.isLoading) {
                binding.progressBar.show()
                binding.icon.hide()
            } else {
                binding.icon.setImageResource(item.iconRes)

                binding.progressBar.hide()
                binding.icon.show()
            }

            binding.titleText.text = item.name

            if (isSelectionMode) {
                binding.titleText.setTextColor(Color.WHITE.withAlpha(45))
            }
        }

        override fun onClick(view: View) {
            val position = bindingAdapterPosition
            // -1 is RecyclerView.NO_POSITION, which is returned while the row is being removed or
            // the list is being updated. Reading currentList with it would throw.
            if (position == -1) return

            val item = currentList[position]
            onClick(item, position)
        }
    }

    class ImageDiffCallback : DiffUtil.ItemCallback<ShareItem>() {

        /**
         * Only the icon and the loading flag are compared, so a row with an unchanged name rebinds
         * only when one of these two changes.
         */
        override fun areContentsTheSame(
            oldItem: ShareItem,
            newItem: ShareItem
        ): Boolean =
            oldItem.iconRes == newItem.iconRes
                && oldItem.isLoading == newItem.isLoading

        /**
         * Items are matched by name, so DiffUtil treats two items with the same name as one item.
         */
        override fun areItemsTheSame(
            oldItem: ShareItem,
            newItem: ShareItem
        ): Boolean = oldItem.name == newItem.name
    }
}
