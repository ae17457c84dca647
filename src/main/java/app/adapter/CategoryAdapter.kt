/*
 * Shows FontItem rows in a RecyclerView, each drawn in its own typeface and text size, and keeps
 * at most one row marked selected. Selection state lives on the FontItem objects themselves, so
 * the list passed in is changed in place. A tap calls onClick with the item, then selectItem moves
 * the selected flag and notifies only the rows that changed. Disabled items are dimmed and show a
 * diamond mark.
 */
package app.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model.FontItem
import app.databinding.AbstractLinearTextBinding
import app.ui.util.BounceTouchListener
import app.ui.util.hide
import app.ui.util.setTypefaceRes
import app.ui.util.show

class CategoryAdapter(
    private val onClick: (FontItem) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Assigning a new list rebinds every row; changing items inside the list rebinds nothing
     * unless selectItem does it.
     */
    var items = listOf<FontItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * One instance is shared by all holders, and each holder registers its parent view with it
     * when created.
     */
    val touchEffect = BounceTouchListener()

    /** The rows' touch effect, as the font list's click fixer takes it. */
    val touch: BounceTouchListener
        get() = touchEffect

    inner class CategoryViewHolder(
        private val binding: AbstractLinearTextBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.root.setOnClickListener(this)
            touchEffect.animate(binding.parent, scale = 0.05f)

        }

        fun bind(position: Int) {
            val item = items[position]
            binding.titleText.text = item.title
            binding.titleText.setTypefaceRes(item.fontId)
            binding.titleText.isSelected = item.isSelected
            // Both branches set alpha and diamond visibility, because a recycled holder keeps the
            // previous row's values.
            if(!item.isEnabled){
                binding.titleText.alpha = 0.7f
                binding.imageDiamond.show()
            }else{
                binding.titleText.alpha = 1f
                binding.imageDiamond.hide()
            }
            // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being
            // scaled a second time.
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.titleText.context.resources.getDimension(item.sizeId))
        }

        override fun onClick(v: View?) {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION && v == binding.root) {
                onClick(items[position])
                // onClick runs first, so the callback sees the tapped item with its old isSelected
                // value.
                selectItem(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = AbstractLinearTextBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * With item 1 selected, selectItem(3) clears item 1, notifies row 1, then marks item 3 and
     * notifies row 3; a position outside items throws.
     */
    fun selectItem(position: Int) {
        // Önceki seçimi temizle
        for (i in items.indices) {
            if (items[i].isSelected && i != position) {
                items[i].isSelected = false
                notifyItemChanged(i)
            }
        }

        // Yeni seçimi işaretle
        items[position].isSelected = true
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = items.size
}
