/*
 * Shows drawing thumbnails in a RecyclerView and lets the user toggle which ones are selected.
 * Lists come in through setItems and are diffed by DiffCallback. Each bound row loads its image
 * through Glide from a CDN request built with the user preferences, and hides its shadow overlay
 * when the drawing is selected. Selection lives in the selected flag of the DrawingVideo objects
 * themselves: clicks flip it in place and refresh only that row, and getSelected reads the same
 * flags, so callers holding those objects see the changes.
 */
package app.adapter

import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.databinding.EmptyStateBaseBinding
import app.databinding.LinearHeaderBaseBinding
import app.prefs.UserPreferences
import app.ui.util.createCdnRequest
import app.ui.util.hide
import app.ui.util.show
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.firebase.Timestamp
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.domain.model.DrawingVideo
import app.util.DensityUtils

class DrawingAdapter(
    private val simplePreferences: UserPreferences,
    private val onClick: (DrawingVideo) -> Unit = {},
    private val onShowMessage: (Int) -> Unit = {}
) : ListAdapter<DrawingVideo, RecyclerView.ViewHolder>(DiffCallback()) {

    private val loadingItem: DrawingVideo = DrawingVideo(Drawing("loading", "", "loading",
        "", null, "", false, Timestamp.now()), true)

    // When true, the last row uses the empty-state layout instead of a drawing; resetLoading turns
    // this off.
    private var showLoading = false

    fun resetLoading() {
        showLoading = false
    }

    // A copy is submitted: ListAdapter ignores the same list instance submitted again.
    fun setItems(items: List<DrawingVideo>) = submitList(items.toList())

    fun getItems(): List<DrawingVideo> = currentList

    // Reads the flags flipped by DrawingViewHolder.onClick and keeps list order.
    fun getSelected() = currentList.filter { it.selected }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Only the final position can switch layout, and only while showLoading is set. For
            // example, with 5 items and showLoading true, position 4 gets ADD_ITEM_TYPE.
            position == currentList.size - 1 && showLoading -> ADD_ITEM_TYPE
            else -> DRAWING_ITEM_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            DRAWING_ITEM_TYPE -> (holder as DrawingViewHolder).bind(position)
            ADD_ITEM_TYPE -> (holder as AddViewHolder).bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DRAWING_ITEM_TYPE -> DrawingViewHolder(
                LinearHeaderBaseBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            ADD_ITEM_TYPE -> AddViewHolder(
                EmptyStateBaseBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            else -> throw IllegalStateException("Unsupported drawing adapter item type")
        }
    }

    inner class DrawingViewHolder(
        private val binding: LinearHeaderBaseBinding,
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.root.setOnClickListener(this)
        }

        fun bind(position: Int) {
            val video = getItem(position)
            binding.imageDrawing.showImage(video.drawing.url)

            if (video.selected){
                binding.shadow.hide()
            } else binding.shadow.show()
        }

        override fun onClick(v: View?) {
            val position = bindingAdapterPosition

            // A value of -1 means the holder is no longer tied to an adapter position, for
            // instance while its row is being removed, so the click is ignored.
            if (position != -1) {
                val video = getItem(position)
                var selectedCount = 0
                currentList.forEach { if (it.selected) selectedCount++ }

                if (v == binding.root) {
                    // With two or more selected, any row toggles freely: with 3 selected, tapping
                    // a selected one leaves 2. With at most one selected, the checks below apply
                    // instead.
                    if (selectedCount > 1) {
                        video.selected = !video.selected
                        // The flag is changed in place and no new list is submitted, so the row
                        // has to be redrawn explicitly.
                        notifyItemChanged(position)
                        return
                    }
                    // The last selected drawing cannot be deselected; the count is reported instead
                    if (!video.selected) {
                        video.selected = !video.selected
                        notifyItemChanged(position)
                    } else {
                        // Reaching this branch means the tapped drawing is the only selected one,
                        // so selectedCount is 1 here.
                        onShowMessage(selectedCount)
                    }
                }
            }
        }
    }


    inner class AddViewHolder(private val binding: EmptyStateBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
        }
    }

    private companion object {
        const val DRAWING_ITEM_TYPE = 0
        const val ADD_ITEM_TYPE = 1
    }


    // Rows match by drawing id and count as unchanged while url and createdAt are equal. Because
    // selected is not compared, a change in selection alone never triggers a rebind from
    // submitList.
    class DiffCallback : DiffUtil.ItemCallback<DrawingVideo>() {
        override fun areContentsTheSame(
            oldItem: DrawingVideo,
            newItem: DrawingVideo
        ) = oldItem.drawing.url == newItem.drawing.url && oldItem.drawing.createdAt == newItem.drawing.createdAt


        override fun areItemsTheSame(
            oldItem: DrawingVideo,
            newItem: DrawingVideo
        ) = oldItem.drawing.id == newItem.drawing.id
    }

    private fun ImageView.showImage(imageUrl: String) {
        Glide.with(context)
            .load(simplePreferences.createCdnRequest(imageUrl))
            .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(8f).toInt()))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(this)
    }

}
