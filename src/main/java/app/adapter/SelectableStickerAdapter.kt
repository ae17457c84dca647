/*
 * Renders selectable theme items as cards and reports taps through onClick. ListAdapter holds the
 * current list, and the diff callback decides which rows rebind. A bind sets two icons and adds
 * padding for the item with id 0. When the item is selected, it also shows the third icon with a
 * shrink-then-grow animation. One BounceTouchListener gives every card its press effect.
 */
package app.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardIconsBinding
import app.model.ThemeAdapterItem
import app.ui.util.BounceTouchListener
import app.ui.util.hide
import app.ui.util.setSafeClickListener
import app.ui.util.show

class SelectableStickerAdapter(
    val onClick: (ThemeAdapterItem) -> Unit
) : ListAdapter<ThemeAdapterItem, SelectableStickerAdapter.SelectableStickerViewHolder>(
    SelectableStickerDiffCallback()
) {
    /**
     * This one instance is attached to every holder's root in its init block, so all cards share
     * the same press-effect object.
     */
    val pressEffect = BounceTouchListener()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectableStickerViewHolder {
        val binding = CardIconsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SelectableStickerViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: SelectableStickerViewHolder,
        position: Int
    ) {
        holder.bindSticker(position)
    }

    inner class SelectableStickerViewHolder(
        private val binding: CardIconsBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The position is read at tap time rather than captured at bind, because rows can
            // move. NO_POSITION during a pending removal or update causes the tap to be ignored.
            binding.root.setSafeClickListener { v ->
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = currentList[position]
                    onClick(item)
                }
            }
            pressEffect.animate(binding.root, 0.07f)
        }

        fun bindSticker(position: Int) {
            val item = currentList[position]

            // Bind icons
            binding.iconOne.setImageResource(item.imageIdIcon ?: item.colorId)
            binding.iconTwo.setImageResource(item.icon)

            // Extra padding for the item with id 0
            if (item.id == 0) {
                // Converts 5 dp to pixels using the system density. At density 2.0 this gives 10
                // px on each side.
                val padding = (5 * Resources.getSystem().displayMetrics.density).toInt()
                binding.iconTwo.setPadding(padding, padding, padding, padding)
            }

            // Handle selected state with bounce animation
            if (item.selected) {
                binding.iconThree.show()
                animateScaleDown(binding.iconThree)
            } else {
                binding.iconThree.hide()
            }
        }

        /**
         * Collapses the view to zero scale, then grows it to 0.2 over 250 ms with acceleration.
         * The end action hands off to animateScaleUp, which reaches full size over another 250 ms,
         * for 500 ms in total.
         */
        private fun animateScaleDown(view: View?) {
            view?.scaleX = 0.0f
            view?.scaleY = 0.0f

            view?.animate()?.apply {
                scaleX(0.2f)
                scaleY(0.2f)
                setInterpolator(AccelerateInterpolator())
                setDuration(250)
                withEndAction {
                    animateScaleUp(view, 250)
                }
                start()
            }
        }

        private fun animateScaleUp(view: View?, duration: Long) {
            try {
                view?.animate()?.apply {
                    scaleX(1f)
                    scaleY(1f)
                    setInterpolator(DecelerateInterpolator())
                    setDuration(duration)
                    start()
                }
            } catch (_: Exception) {
            }
        }
    }

    class SelectableStickerDiffCallback : DiffUtil.ItemCallback<ThemeAdapterItem>() {
        override fun areContentsTheSame(
            oldItem: ThemeAdapterItem,
            newItem: ThemeAdapterItem
        ): Boolean {
            // Only the selected flag counts as content. A change to an item's icons alone, with
            // the same id and selection, does not rebind that row.
            return oldItem.selected == newItem.selected
        }

        override fun areItemsTheSame(
            oldItem: ThemeAdapterItem,
            newItem: ThemeAdapterItem
        ): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
