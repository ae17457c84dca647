/*
 * Shows a fixed list of ImageType entries as icon-and-label cells with a bounce press effect, and
 * passes the tapped entry to onClick. The list is fixed at construction. Taps look the entry up by
 * the holder's adapter position at the moment of the tap.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconLabelLayoutBinding
import app.model.ImageType
import app.ui.util.BounceTouchListener
import app.ui.util.setSafeClickListener

class StickerGridAdapter(
    val items: List<ImageType>,
    val onClick: (ImageType) -> Unit,
) : RecyclerView.Adapter<StickerGridAdapter.StickerViewHolder>() {

    val pressEffect = BounceTouchListener()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val binding = IconLabelLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StickerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class StickerViewHolder(
        private val binding: IconLabelLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setSafeClickListener { _ ->
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onClick(items[bindingAdapterPosition])
                }
            }
            pressEffect.animate(binding.root)
        }

        fun bind(item: ImageType) {
            binding.iconLabelIcon.setImageResource(item.iconRes)
            binding.iconLabelText.text = item.label
        }
    }
}
