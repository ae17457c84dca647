/*
 * Displays AiStyle entries as single images, setting each row's icon from the style's background
 * resource. The list starts empty and changes only through setItems.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconBinding
import app.model.AiStyle

class ImageListAdapter : RecyclerView.Adapter<ImageListAdapter.ImageViewHolder>() {

    private var items: List<AiStyle> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = IconBinding.inflate(LayoutInflater.from(parent.context), parent, false, null)
        return ImageViewHolder(binding)
    }

    /**
     * Replaces the whole list by reference and calls notifyDataSetChanged, so every visible row
     * rebinds at once with no per-item change animation.
     */
    fun setItems(value: List<AiStyle>) {
        items = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class ImageViewHolder(val binding: IconBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AiStyle) {
            binding.icon.setImageResource(item.backgroundRes)
        }
    }
}
