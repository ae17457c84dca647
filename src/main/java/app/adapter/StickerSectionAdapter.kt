/*
 * Builds a sectioned sticker screen from ListItem entries. Title rows show text, and each sticker
 * row hosts a nested list driven by its own StickerListAdapter. The view type is each item's
 * value, which onCreateViewHolder and onBindViewHolder both match against the two type constants.
 * The diff callback compares sticker rows by their ordered id and URL lists, and title rows by
 * title.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerListBinding
import app.databinding.TitleTextBinding
import app.model.ListItem
import app.model.Sticker

class StickerSectionAdapter(
    private val onStickerPress: (Sticker) -> Unit,
    private val onLongPress: (Sticker) -> Unit,
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(StickerSectionDiffCallback()) {

    override fun getItemViewType(position: Int): Int = currentList[position].value

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than the two constants throws IllegalStateException, so every item's
        // value must equal one of them.
        return when (viewType) {
            ListItem.StickersItem.type -> {
                StickerRowViewHolder(RecyclerListBinding.inflate(inflater, parent, false))
            }

            ListItem.TitleItem.type -> {
                TitleViewHolder(TitleTextBinding.inflate(inflater, parent, false))
            }

            else -> throw IllegalStateException("Unsupported viewHolder type")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (getItemViewType(position)) {
            ListItem.StickersItem.type -> {
                (holder as StickerRowViewHolder).bindStickers(position)
            }

            ListItem.TitleItem.type -> {
                (holder as TitleViewHolder).bindTitle(position)
            }
        }
    }

    inner class StickerRowViewHolder(
        private val binding: RecyclerListBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each bind creates a fresh StickerListAdapter and replaces the nested list's adapter.
         * longPressEnabled is taken from the first sticker and set before submitList, because the
         * nested adapter reads it only when creating holders. An empty sticker list makes first()
         * throw NoSuchElementException.
         */
        fun bindStickers(position: Int) {
            val item = getItem(position)
            val stickers = (item as ListItem.StickersItem).stickers

            val stickerAdapter = StickerListAdapter(
                onStickerPress = onStickerPress,
                onLongPress = onLongPress
            ).apply {
                longPressEnabled = stickers.first().isLongPressEnabled
            }

            binding.listView.adapter = stickerAdapter
            stickerAdapter.submitList(stickers)
        }


    }

    inner class TitleViewHolder(
        private val binding: TitleTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindTitle(position: Int) {
            currentList[position]
                .let { it as ListItem.TitleItem }
                .let {
                    binding.titleView.text = it.title
                }
        }
    }

    class StickerSectionDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areContentsTheSame(
            oldItem: ListItem,
            newItem: ListItem
        ): Boolean {
            return when (oldItem) {
                is ListItem.StickersItem -> {
                    // Contents match when both rows list the same URLs in the same order. A
                    // newItem of the other type gives null, and so false.
                    oldItem.stickers.map { it.imageUrl } == (newItem as? ListItem.StickersItem)?.stickers?.map { it.imageUrl }
                }

                is ListItem.TitleItem -> {
                    // Titles already define identity in areItemsTheSame, so matching title rows
                    // have nothing further to compare.
                    true
                }
            }
        }

        override fun areItemsTheSame(
            oldItem: ListItem,
            newItem: ListItem
        ): Boolean {
            return when (oldItem) {
                is ListItem.StickersItem -> {
                    // Sticker rows count as the same row only when their ordered id lists are
                    // equal. For ids [1,2] versus [2,1] the lists differ, so the row is treated as
                    // removed and re-added.
                    oldItem.stickers.map { it.id } == (newItem as? ListItem.StickersItem)?.stickers?.map { it.id }
                }

                is ListItem.TitleItem -> {
                    oldItem.title == (newItem as? ListItem.TitleItem)?.title
                }
            }
        }
    }
}
