/*
 * Lists plain strings in a RecyclerView and reports the tapped string through onClick. Items come
 * from submitList and are diffed by value. Each holder reads its text from currentList at bind
 * time and again at click time.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextBinding
import app.prefs.UserPreferences
import app.ui.util.BounceTouchListener

class TextItemAdapter(
    private val simplePreferences: UserPreferences,
    private val onClick: (String) -> Unit,
) : ListAdapter<String, TextItemAdapter.TextItemViewHolder>(TextItemDiffCallback()) {

    /**
     * One BounceTouchListener instance is shared by every holder. Each holder registers its root
     * with it once, in init, with 0.06f.
     */
    val animator = BounceTouchListener()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemViewHolder {
        val binding = TextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TextItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Returns the size of the list that submitList last applied, the same count ListAdapter
        // would report.
        return currentList.size
    }

    override fun onBindViewHolder(holder: TextItemViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class TextItemViewHolder(
        private val binding: TextBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.root.setOnClickListener(this)

            animator.animate(binding.root, 0.06f)
        }

        fun bind(position: Int) {
            val item = currentList[position]

            binding.text.text = item
        }

        override fun onClick(v: View?) {
            val position = bindingAdapterPosition
            // Clicks are ignored while bindingAdapterPosition is -1.
            if (position != -1) {
                val item = currentList[position]
                // The string is read from currentList at click time, so it is the value now shown
                // at that position.
                onClick.invoke(item)
            }
        }
    }

    class TextItemDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
            isSameItem(oldItem, newItem)

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
            isSameContent(oldItem, newItem)

        /**
         * Identity and content are both string equality. Two equal strings in one list are
         * therefore indistinguishable to DiffUtil. A changed string is diffed as a removal plus an
         * insertion rather than an in-place rebind.
         */
        fun isSameItem(oldItem: String, newItem: String): Boolean = (oldItem == newItem)
        fun isSameContent(oldItem: String, newItem: String): Boolean = (oldItem == newItem)
    }

}
