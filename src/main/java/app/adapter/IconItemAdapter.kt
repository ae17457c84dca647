/*
 * Lists AiStyle entries as cards, each showing the style's image and label tinted in its colour.
 * setItems replaces the list and refreshes every row.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardItemBinding
import app.model.AiStyle

class IconItemAdapter : RecyclerView.Adapter<IconItemAdapter.IconItemViewHolder>() {

    private var items: List<AiStyle> = emptyList()

    /**
     * There is no diffing here: every call rebinds all visible rows, even when only one item
     * changed.
     */
    fun setItems(value: List<AiStyle>) {
        items = value
        notifyDataSetChanged()
    }

    class IconItemViewHolder(private val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val context: Context = binding.root.context
        fun bind(item: AiStyle) {
            binding.iconImage.setImageResource(item.imageId)
            // One colour resource from the item tints both the title text and the card stroke, so
            // the label and border always match.
            binding.titleText.text = context.getString(item.displayText)
            binding.titleText.setTextColor(ContextCompat.getColor(context, item.color))
            binding.cardView.strokeColor = ContextCompat.getColor(context, item.color)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IconItemViewHolder {
        val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IconItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IconItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
