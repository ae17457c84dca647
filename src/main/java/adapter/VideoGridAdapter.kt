/*
 * Lays out drawings as image cells loaded with Glide and dims each one to 0.4 alpha unless it is
 * selected. The selection lives in each DrawingVideo's own selected flag, not in the adapter.
 * setVideos replaces the backing list, a tap flips one flag, and getSelectedVideos reads the flags
 * back. maxSelected limits only additions to the selection.
 */
package adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import me.valnerix.noteit.domain.model.DrawingVideo

/**
 * The edit page's grid of drawings; a tap toggles a drawing's selection. Selecting past
 * [maxSelected] is refused and reported through [onSelectionLimit].
 */
open class VideoGridAdapter(
    private val maxSelected: Int = MAX_SELECTED,
    private val onSelectionLimit: (DrawingVideo) -> Unit,
) : RecyclerView.Adapter<VideoGridAdapter.Cell>() {

    private val videos = mutableListOf<DrawingVideo>()

    class Cell(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun setVideos(items: List<DrawingVideo>) {
        videos.clear()
        videos.addAll(items)
        notifyDataSetChanged()
    }

    fun getAllVideos(): List<DrawingVideo> = videos.toList()

    fun getSelectedVideos(): List<DrawingVideo> = videos.filter { it.selected }

    fun clearSelection() {
        videos.forEach { it.selected = false }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Cell {
        // With a parent 900 px wide each cell is 300 px tall; before the parent is measured its
        // width is 0, so the cell falls back to WRAP_CONTENT.
        val size = parent.width / 3
        return Cell(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else ViewGroup.LayoutParams.WRAP_CONTENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })
    }

    override fun onBindViewHolder(holder: Cell, position: Int) {
        val video = videos[position]
        holder.image.alpha = if (video.selected) 1f else 0.4f
        Glide.with(holder.image).load(video.drawing.url).into(holder.image)
        holder.image.setOnClickListener {
            // Deselecting is never blocked; with 30 already selected under the default limit, a
            // tap on another drawing calls onSelectionLimit and changes nothing.
            if (!video.selected && getSelectedVideos().size >= maxSelected) {
                onSelectionLimit(video)
            } else {
                video.selected = !video.selected
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }

    override fun getItemCount(): Int = videos.size

    companion object {
        const val MAX_SELECTED = 30
    }
}
