/*
 * Loads sticker images by URL with Glide into a list of cards. Taps and, optionally, long presses
 * are routed to the two callbacks. ListAdapter keeps the list, and the diff callback treats
 * stickers with the same id as the same row, rebinding only when the URL changes. The request
 * listener places bitmaps into the view itself, and load failures are reported to CrashLogger.
 */
package app.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import app.databinding.CardImageBinding2
import app.model.Sticker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class StickerListAdapter(
    private val onStickerPress: (Sticker) -> Unit,
    private val onLongPress: (Sticker) -> Unit,
) : ListAdapter<Sticker, StickerListAdapter.StickerItemViewHolder>(StickerDiffCallback()) {

    /**
     * This flag is read only in each holder's init block, so it must be set before holders are
     * created. A later change affects only holders made after it.
     */
    var longPressEnabled: Boolean = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StickerItemViewHolder {
        val binding = CardImageBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return StickerItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: StickerItemViewHolder,
        position: Int
    ) {
        holder.bindSticker(position)
    }

    inner class StickerItemViewHolder(
        val binding: CardImageBinding2
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.root.setOnClickListener(this)

            if (longPressEnabled) {
                binding.root.setOnLongClickListener {
                    // Returning true consumes the long press so the normal click does not also
                    // fire. False is returned when the holder has no valid position.
                    val position = bindingAdapterPosition

                    if (position != RecyclerView.NO_POSITION) {
                        val sticker = getItem(position)
                        onLongPress(sticker)
                        return@setOnLongClickListener true
                    }

                    false
                }
            }
        }

        fun bindSticker(position: Int) {
            val sticker = getItem(position)

            Glide.with(binding.root.context)
                .asBitmap()
                .load(sticker.imageUrl)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                .addListener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning true tells Glide the listener handled the result, so the
                        // target does not set the resource itself. The bitmap is set here instead,
                        // and a null bitmap leaves the view unchanged.
                        resource?.let {
                            binding.imageView.setImageBitmap(resource)
                        }

                        return true
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // If the exception or its cause is null, a NullPointerException with a
                        // fixed message is reported in its place, so the log still gets an entry.
                        // Returning true keeps Glide from passing the failure on to the target.
                        CrashLogger.report(
                            e?.cause ?: NullPointerException("glide exception is null"),
                            ErrorCategory.GLIDE,
                            "sticker failed to load"
                        )

                        return true
                    }
                })
                .into(binding.imageView)
        }

        override fun onClick(v: View?) {
            val position = bindingAdapterPosition

            // The root check limits the callback to taps on the card itself.
            if (position != RecyclerView.NO_POSITION && v == binding.root) {
                val sticker = getItem(position)
                onStickerPress(sticker)
            }
        }
    }

    class StickerDiffCallback : DiffUtil.ItemCallback<Sticker>() {
        override fun areContentsTheSame(
            oldItem: Sticker,
            newItem: Sticker
        ): Boolean {
            return oldItem.imageUrl == newItem.imageUrl
        }

        override fun areItemsTheSame(
            oldItem: Sticker,
            newItem: Sticker
        ): Boolean {
            return oldItem.id == newItem.id
        }

    }

}
