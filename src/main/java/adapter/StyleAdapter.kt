/*
 * Shows each AiStyle as an image row through ListAdapter. Each list passed to setItems is compared
 * with the current one using Diff, and only the rows that changed are updated. Tapping a row hands
 * its style to onClick, which does nothing by default.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconBinding
import app.model.AiStyle

/** The AI styles as pages/rows showing each style's preview; a tap hands the style to onClick. */
class StyleAdapter(private val onClick: (AiStyle) -> Unit = {}) :
    ListAdapter<AiStyle, StyleAdapter.StyleViewHolder>(Diff) {

    fun setItems(items: List<AiStyle>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StyleViewHolder(IconBinding.inflate(LayoutInflater.from(parent.context), parent, false, null))

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        val style = getItem(position)
        holder.binding.icon.setImageResource(style.imageId)
        holder.binding.root.setOnClickListener { onClick(style) }
    }

    class StyleViewHolder(val binding: IconBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<AiStyle>() {
        /**
         * Identity is mode alone, so a style that keeps its mode but changes its image is rebound
         * in place instead of being removed and reinserted; contents are compared with AiStyle's
         * equals.
         */
        override fun areItemsTheSame(oldItem: AiStyle, newItem: AiStyle) = oldItem.mode == newItem.mode
        override fun areContentsTheSame(oldItem: AiStyle, newItem: AiStyle) = oldItem == newItem
    }
}
