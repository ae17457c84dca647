/*
 * Lets a list diff treat two FaqModel entries as the same row when their questions match, and as
 * unchanged only when they are fully equal.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import me.valnerix.noteit.domain.model.FaqModel

class FaqDiffCallback : DiffUtil.ItemCallback<FaqModel>() {
    override fun areItemsTheSame(oldItem: FaqModel, newItem: FaqModel): Boolean {
        return oldItem.question == newItem.question
    }

    override fun areContentsTheSame(oldItem: FaqModel, newItem: FaqModel): Boolean {
        return oldItem == newItem
    }
}
