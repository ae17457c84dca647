package adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShareButtonBinding
import app.model.ImageType

/**
 * One button per share target, labelled with the target's label; a tap reports the target. The
 * list is the caller's own, so a rebuilt list shows after notifyDataSetChanged.
 */
class ShareOptionsAdapter(
    private val items: List<ImageType>,
    private val onClick: (ImageType) -> Unit
) : RecyclerView.Adapter<ShareOptionsAdapter.ShareOptionViewHolder>() {

    private var pressed = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareOptionViewHolder =
        ShareOptionViewHolder(ShareButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ShareOptionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /** Marks the start of a touch on the list. */
    fun onTouchDown(event: MotionEvent?) {
        pressed = true
    }

    /** onTouchDown under the share screen's (VideoShareFragment) name. */
    fun setPressedItem(event: MotionEvent?) = onTouchDown(event)

    /** Ends the touch started by onTouchDown. */
    fun onTouchUp(event: MotionEvent?) {
        pressed = false
    }

    inner class ShareOptionViewHolder(private val binding: ShareButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ImageType) {
            binding.shareButton.text = item.label.ifEmpty { item.name }
            binding.shareButton.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0)
            binding.shareButton.setOnClickListener { onClick(item) }
        }
    }
}
