/*
 * Shows filter preview bitmaps through a ListAdapter, which diffs each submitted list against the
 * current one. A tap passes the item and its adapter position to onClick. Selection changes only
 * through updateSelection, which submits a copied list with one item flagged, so just the rows
 * whose flag flipped rebind. Selected rows get one tint and unselected rows another, and items
 * with isBenefitActive show a diamond whose drawable also depends on selection.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.AbstractCardImagesBinding
import app.model.FilterAdapterItem
import app.ui.util.BounceTouchListener
import app.ui.util.hide
import app.ui.util.setSafeClickListener
import app.ui.util.show

class IconAdapter(
    val onClick: (FilterAdapterItem, Int) -> Unit
) : ListAdapter<FilterAdapterItem, IconAdapter.IconViewHolder>(DiffCallback()) {

    val touchEffect = BounceTouchListener()

    inner class IconViewHolder(private val binding: AbstractCardImagesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setSafeClickListener {
                // The guard skips taps on a holder that has no adapter position, such as one being
                // removed.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onClick(currentList[bindingAdapterPosition], bindingAdapterPosition)
            }
            touchEffect.animate(binding.root, scale = 0.07f)
        }
        fun bind(position: Int) {
            val item = currentList[position]
            binding.imageFirst.setImageBitmap(item.image)
            // Every branch sets the tint and the diamond's visibility, because recycled holders
            // keep the previous row's state.
            if(item.isSelected){
                binding.imageThird.imageTintList = ContextCompat.getColorStateList(binding.root.context, R.color.color_e828cc)
                if(item.isBenefitActive){
                    binding.imageDiamond.setImageResource(R.drawable.tool_bg_clicked)
                    binding.imageDiamond.show()
                }else{
                    binding.imageDiamond.hide()
                }
            }else{
                binding.imageThird.imageTintList = ContextCompat.getColorStateList(binding.root.context, R.color.color_ffffff)
                if(item.isBenefitActive){
                    binding.imageDiamond.setImageResource(R.drawable.tool_bg)
                    binding.imageDiamond.show()
                }else{
                    binding.imageDiamond.hide()
                }
            }
        }
    }

    /**
     * Images are compared by reference, so a new Bitmap with identical pixels still counts as
     * changed and is rebound.
     */
    class DiffCallback : DiffUtil.ItemCallback<FilterAdapterItem>() {
        override fun areItemsTheSame(oldItem: FilterAdapterItem, newItem: FilterAdapterItem): Boolean = oldItem.id == newItem.id
        /**
         * isSelected, image and isBenefitActive are compared. An item whose image or
         * isBenefitActive changes with the same id and selection is rebound.
         */
        override fun areContentsTheSame(oldItem: FilterAdapterItem, newItem: FilterAdapterItem): Boolean = oldItem.isSelected == newItem.isSelected &&
            oldItem.image === newItem.image && oldItem.isBenefitActive == newItem.isBenefitActive
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder =
        IconViewHolder(AbstractCardImagesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) = holder.bind(position)

    /** The filter previews to show (an empty list lets their bitmaps go). */
    fun setItems(items: List<FilterAdapterItem>) = submitList(items)

    /**
     * With four items and item 0 selected, updateSelection(2) copies all four with only index 2
     * flagged; the diff then rebinds rows 0 and 2. A position outside the list, such as -1, leaves
     * nothing selected. currentList changes only after the diff finishes, so a second call made
     * before then starts from the older list.
     */
    fun updateSelection(selectedPosition: Int) {
        val newList = currentList.mapIndexed { index, item ->
            item.copy(isSelected = index == selectedPosition)
        }
        submitList(newList) // Bu çağrı DiffUtil sayesinde sadece değişen elemanları güncelleyecek
    }

}
