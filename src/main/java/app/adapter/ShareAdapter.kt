/*
 * Shows a fixed list of modal items as scrolling share cards, each showing either a tagged custom
 * container or an image. Taps are reported through callbacks: the share button sends the item's
 * tag, and the image sends its adapter position. The list is set at construction and is never
 * changed here.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model.ModalItem
import app.databinding.ScrollContentBinding
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.hide
import app.ui.util.setSafeClickListener
import app.ui.util.show

class ShareAdapter(
    private val items: List<ModalItem>,
    private val onClickImage : (Int) -> Unit,
    private val onClickBtn: (String) -> Unit
) :
    RecyclerView.Adapter<ShareAdapter.ShareViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
        val binding =
            ScrollContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShareViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ShareViewHolder(private val binding: ScrollContentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The tag is read at tap time from the holder's current position, so items without a
            // tag send nothing.
            binding.modalItem.btnShare2.setSafeClickListener { btn->
                items[bindingAdapterPosition].tag?.let {
                    onClickBtn(it)
                }
            }
            binding.image.setOnClickListener {
                onClickImage(bindingAdapterPosition)
            }
            binding.modalItem.btnShare2.attachBounceAnimationToGroups(arrayOf(binding.scrollView))
        }
            fun bind(item: ModalItem) {
            val tag = item.tag
            // Only one of the tag container and the image is visible at a time. Each branch also
            // resets the other's visibility, so a recycled card does not keep the previous item's
            // state.
            if (tag != null) {
                binding.modalItem.customContainer.show()
                binding.modalItem.customText.text = tag
                binding.image.hide()
            } else {
                binding.image.setImageResource(item.image)
                binding.modalItem.customContainer.hide()
                binding.image.show()
            }
            binding.titleText.text = item.textDescription
            binding.bodyText.text = item.textTitle

        }
    }
}
