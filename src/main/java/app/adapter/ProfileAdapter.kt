/*
 * Shows partner items as avatar-and-name rows in a diffing ListAdapter. Each holder reads its item
 * from currentList by position, both when binding and when tapped, and a tap hands that item to
 * onClick. One BounceTouchListener drives the press animation for every row.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileComponentBinding
import app.mapper.AvatarMapper
import app.model.PartnerItem
import app.prefs.UserPreferences
import app.ui.util.BounceTouchListener
import app.ui.util.setSafeClickListener

class ProfileAdapter(
    val simplePreferences: UserPreferences,
    val onClick : (PartnerItem) -> Unit,
    val profileDataMapper: AvatarMapper,
) : ListAdapter<PartnerItem, ProfileAdapter.ProfileViewHolder>(ItemDiffCallback())  {
    /**
     * This single instance is attached to each new holder's root in that holder's init block.
     */
    val pressAnimator = BounceTouchListener()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ProfileComponentBinding.inflate(inflater, parent, false)
        return ProfileViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        holder.bind(position)

    }
    inner class ProfileViewHolder(
        private val binding: ProfileComponentBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setSafeClickListener { view ->
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onClick(currentList[bindingAdapterPosition])
                }
            }
            pressAnimator.animate(binding.root, 0.07f)
        }
        fun bind(position: Int) {
            val userData = currentList[position]
            // Avatar data is built from both names and the URL with null as the last argument; a
            // null result leaves profileView without new data.
            profileDataMapper.toAvatar(userData.firstName,userData.lastName, userData.avatarUrl, null).also {
                if (it != null) {
                    binding.profileView.bindData(it,simplePreferences)
                }
            }
            // Null name parts are dropped before joining, so firstName "Ann" with a null lastName
            // shows "Ann" with no trailing space.
            binding.nameText.text = listOfNotNull(userData.firstName, userData.lastName).joinToString(" ")
        }
    }
    class ItemDiffCallback : DiffUtil.ItemCallback<PartnerItem>() {
        /**
         * Rows are matched by firebaseId. areContentsTheSame then decides rebinding from only the
         * avatar URL and the two names, so changes to other fields do not redraw a row.
         */
        override fun areItemsTheSame(oldItem: PartnerItem, newItem: PartnerItem): Boolean {
            return oldItem.firebaseId == newItem.firebaseId
        }

        override fun areContentsTheSame(oldItem: PartnerItem, newItem: PartnerItem): Boolean {
            return oldItem.avatarUrl == newItem.avatarUrl && oldItem.firstName == newItem.firstName && oldItem.lastName == newItem.lastName
        }

    }
}
