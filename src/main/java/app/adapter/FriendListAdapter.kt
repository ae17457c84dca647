/*
 * Shows friend cards in a RecyclerView: an add-friend placeholder row, a streak badge, an avatar
 * and a selected look that can animate. Lists arrive through submitList and are diffed by
 * FriendDiffCallback. toggleSelection flips one row's flag on a new list and records its position
 * in selectedPositions. The next bind of that position animates the change instead of snapping to
 * it. selectedPositions and activeAnimators belong to the adapter and are shared by every view
 * holder, so starting an animation on one card cancels any still running on another.
 */
package app.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import animation.ClickAnimator
import app.R
import app.data.model.FriendViewData
import app.partner.PartnerType
import app.databinding.ProfileCardLayoutBinding
import app.prefs.PrefsHelper
import app.prefs.UserPreferences
import app.ui.util.createCdnRequest
import app.ui.util.NoteitName
import app.ui.util.initials
import app.ui.util.hide
import app.ui.util.setTypefaceRes
import app.ui.util.show
import app.widget.WidgetCatalog

/**
 * The callbacks receive the item read from currentList at the tapped holder's
 * bindingAdapterPosition. onClick also gets that position, which matches the index toggleSelection
 * takes.
 */
class FriendListAdapter(
    val simplePreferences: UserPreferences,
    val onClick: (FriendViewData, Int) -> Unit,
    val onLongPress: (FriendViewData) -> Unit,
    val clickAnimator: ClickAnimator
) : ListAdapter<FriendViewData, FriendListAdapter.FriendViewHolder>(FriendDiffCallback()) {

    companion object

    /**
     * Positions whose selected flag was toggled but not yet animated. Each animated bind removes
     * one occurrence of its position, and toggling a row a second time before it binds removes
     * its entry again.
     */
    val selectedPositions = mutableListOf<Int>()
    /**
     * Holds the animators started by animateSelect and animateDeselect. Each of those calls
     * cancels and clears every entry before adding its own two, so at most two are held at once.
     * They may belong to a different card than the one now binding.
     */
    val activeAnimators = mutableListOf<ViewPropertyAnimator>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = ProfileCardLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FriendViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Toggles the selected state of the item at [position] on a copy of the current list,
     * remembers the position so the change gets animated, submits the copy and returns it.
     */
    fun toggleSelection(position: Int): List<FriendViewData> {
        // A new list is needed because ListAdapter ignores a submitList call with the list
        // instance it already holds. Each item goes through copy() before its flag is flipped, so
        // the old items DiffUtil compares against keep their previous selected value and the
        // change is detected. position must lie within currentList, or the indexing throws.
        val current = currentList.map { it.copy() }.toMutableList()
        current[position].selected = !current[position].selected
        // remove returns true when the position was already pending, so a second toggle before the
        // row binds drops the entry. Example: toggling 3 adds 3, and toggling 3 again removes it,
        // so the row then binds with the static scale for its final flag.
        if (!selectedPositions.remove(position)) selectedPositions.add(position)
        // ListAdapter diffs the new list off the main thread and binds afterwards, so the returned
        // list may not yet be currentList when the caller gets it.
        submitList(current)
        return current
    }

    inner class FriendViewHolder(private val binding: ProfileCardLayoutBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {

        private val context: Context = binding.root.context

        init {
            binding.root.setOnClickListener(this)
            binding.root.setOnLongClickListener(this)
            // The click animator is attached once per holder here, not on each bind, so a recycled
            // row keeps it.
            clickAnimator.animate(binding.root, 0.04F)
        }

        // Resolves theme-aware tint color for selection state cards
        private fun resolveTintList(): ColorStateList? {
            // Both preference stores are read on every call, and bindAvatar calls this on every
            // bind, so a theme change shows on the next rebind of each card.
            val userPreferences = PrefsHelper.getPreferences(context, "USER_PREFERENCES")
            val session = PrefsHelper.getPreferences(context, "SESSION")
            // The theme key is the session's USER_ID prefixed to preferences.SELECTED_THEME, so
            // each user id has its own saved theme.
            val userId = session.getString("USER_ID", null)
            // A stored -1 means no theme was saved; the first theme is used then
            val savedTheme = userPreferences!!.getInt(userId + "preferences.SELECTED_THEME", -1).takeIf { it != -1 }
            val themeIndex = savedTheme ?: 0

            // With no widget marked selected for the theme, null is returned and bindAvatar sets a
            // null imageTintList on cardIconOne.
            val selectedWidget = WidgetCatalog.getWidgetsFor(themeIndex).firstOrNull { it.isSelected }
                ?: return null

            // Themes 2 and 5 use fixed colors. All other themes pass background_light_contrast and
            // the selected widget's color to ColorUtils.compositeColors.
            return when (themeIndex) {
                2 -> ContextCompat.getColorStateList(context, R.color.deep_red_800)
                5 -> ContextCompat.getColorStateList(context, R.color.charcoal_500)
                else -> {
                    val base = ContextCompat.getColor(context, R.color.background_light_contrast)
                    val overlay = ContextCompat.getColor(context, selectedWidget.colorId)
                    // compositeColors draws overlay on top of base. An opaque widget color comes
                    // out unchanged, while a translucent one is blended with the light contrast
                    // background by its alpha.
                    ColorStateList.valueOf(ColorUtils.compositeColors(overlay, base))
                }
            }
        }

        // Updates text view colors and fonts based on selection state
        private fun setTextStyle(textView: TextView?, selected: Boolean, context: Context) {
            // Applied to cardTextOne with the item's selected flag, while addFriend rows always
            // pass false.
            if (selected) {
                textView?.setTextColor(ContextCompat.getColor(context, R.color.white))
                textView?.setTypefaceRes(R.font.inter_bold)
            } else {
                textView?.setTextColor(ContextCompat.getColor(context, R.color.text_light_primary))
                textView?.setTypefaceRes(R.font.inter_semi_bold)
            }
        }

        private fun showPlaceholder() {
            // Both visibility and alpha are set, the opposite pair from bindAvatar, because the
            // holder may be recycled from a row in the other state.
            binding.profileComponent.hide()
            binding.profileComponent.alpha = 0F

            binding.imagePlaceholder.show()
            binding.imagePlaceholder.alpha = 1F

            // The add icon replaces the check icon that bindAvatar sets. It is tinted plain white
            // instead of taking the theme tint.
            binding.cardIconOne.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_add))
            binding.cardIconOne.imageTintList = ColorStateList.valueOf(Color.WHITE)
        }

        // Shows a rose (partner) or fire emoji and the streak count; the container is visible only for a positive streak
        private fun bindStreak(item: FriendViewData) {
            // A null streak counts as 0, which hides the container while cardTextTwo still gets
            // the text 0.
            val streak = item.streakCount ?: 0
            binding.containerStreak.isVisible = streak > 0
            val emoji = if (item.partnerType == PartnerType.PARTNER) "\ud83c\udf39" else "\ud83d\udd25"
            binding.cardTextThree.text = emoji
            binding.cardTextTwo.text = streak.toString()
        }

        // Loads avatar (URL/initials/default) and sets theme-colored icons
        private fun bindAvatar(item: FriendViewData) {
            binding.profileComponent.show()
            binding.profileComponent.alpha = 1F

            binding.imagePlaceholder.hide()
            binding.imagePlaceholder.alpha = 0F

            binding.cardIconOne.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_circle))
            binding.cardIconOne.imageTintList = resolveTintList()

            // When friend is null, profileComponent changes only in the visibility and alpha set
            // above.
            item.friend?.let { data ->
                val avatarUrl = data.avatarUrl
                val name = data.firstName
                // Precedence: a non-blank avatarUrl loads through createCdnRequest. Otherwise a
                // non-null firstName gives initials, with a null lastName passed as an empty
                // string. Otherwise the default avatar drawable is shown.
                if (avatarUrl.isNullOrBlank()) {
                    if (name != null) {
                        val initly = NoteitName(name, data.lastName.orEmpty()).initials
                        binding.profileComponent.setInitials(initly)
                    } else {
                        binding.profileComponent.setImageResource(R.drawable.default_avatar)
                    }
                } else {
                    binding.profileComponent.setImageUrl(
                        simplePreferences.createCdnRequest(avatarUrl)
                    )
                }
            }
        }

        private fun applySelectedScale() {
            // The selected look: card content shrinks to 88% while the check icon grows to 105%.
            // animateSelect ends at these values and animateDeselect starts from them.
            binding.cardIconOne.scaleX = 1.05f
            binding.cardIconOne.scaleY = 1.05f
            binding.cardContent.scaleY = 0.88f
            binding.cardContent.scaleX = 0.88f
        }

        private fun resetScale() {
            // The unselected look, with both views at their natural size. It is used for addFriend
            // rows and for unselected rows that were not toggled.
            binding.cardIconOne.scaleX = 1f
            binding.cardIconOne.scaleY = 1f
            binding.cardContent.scaleY = 1f
            binding.cardContent.scaleX = 1f
        }

        private fun animateSelect(position: Int) {
            // Removes one pending entry, so a later rebind of this position, for example after
            // scrolling, applies the static scale instead of replaying the animation.
            selectedPositions.remove(position)

            // The list is adapter-wide, so this stops animations on any card, not only this one. A
            // cancelled ViewPropertyAnimator leaves its view at whatever scale it had reached.
            activeAnimators.forEach { it.cancel() }
            activeAnimators.clear()

            // Snapping to scale 1 first makes the animation always run from 1.0 to the selected
            // values, even when the holder last showed a selected row.
            resetScale()

            val cardAnimator = binding.cardContent.animate().apply {
                scaleX(0.88f)
                scaleY(0.88f)
                interpolator = DecelerateInterpolator()
                duration = 500
            }

            val iconAnimator = binding.cardIconOne.animate().apply {
                scaleX(1.05f)
                scaleY(1.05f)
                interpolator = DecelerateInterpolator()
                duration = 500
            }

            activeAnimators.add(cardAnimator)
            cardAnimator.start()

            activeAnimators.add(iconAnimator)
            iconAnimator.start()
        }

        private fun animateDeselect(position: Int) {
            selectedPositions.remove(position)

            activeAnimators.forEach { it.cancel() }
            activeAnimators.clear()

            // Snapping to the selected scale first makes the shrink back always run from 0.88 and
            // 1.05 to 1.0, whatever the holder showed before.
            applySelectedScale()

            val cardAnimator = binding.cardContent.animate().apply {
                scaleX(1.0f)
                scaleY(1.0f)
                interpolator = DecelerateInterpolator()
                duration = 500
            }
            val iconAnimator = binding.cardIconOne.animate().apply {
                scaleX(1.0f)
                scaleY(1.0f)
                interpolator = DecelerateInterpolator()
                // The icon returns to full size in 250 ms, half the card's 500 ms.
                duration = 250
            }

            activeAnimators.add(cardAnimator)
            cardAnimator.start()
            activeAnimators.add(iconAnimator)
            iconAnimator.start()
        }

        /**
         * Main binding logic - routes to appropriate state handler (placeholder/selected/deselected).
         * Manages animation triggers based on selection tracking.
         */
        fun bind(position: Int) {
            // The streak and cardTextOne text are bound for every row. Avatar and selection apply
            // only to rows that are not addFriend rows; addFriend rows get the deselected look.
            val item = currentList[position]

            bindStreak(item)

            if (item.addFriend) {
                showPlaceholder()
                // Cancels any scale animation still running on this recycled holder, so it cannot
                // overwrite resetScale below. A pending entry for this position in
                // selectedPositions is left as it is.
                binding.cardContent.animate().cancel()
                binding.cardIconOne.animate().cancel()
                resetScale()
                setTextStyle(binding.cardTextOne, false, context)
            } else {
                bindAvatar(item)
                if (item.selected) {
                    // Membership means the flag was toggled since this position last bound, so the
                    // change is animated. Otherwise the final scale is applied directly, as on
                    // first display or after scrolling.
                    if (position in selectedPositions) {
                        Log.d("ANIMATION_LOG", "animate selected")
                        animateSelect(position)
                    } else {
                        Log.d("ANIMATION_LOG", "selected")
                        applySelectedScale()
                    }
                } else {
                    if (position in selectedPositions) {
                        Log.d("ANIMATION_LOG", "animate deselected")
                        animateDeselect(position)
                    } else {
                        Log.d("ANIMATION_LOG", "deselected")
                        resetScale()
                    }
                }

                setTextStyle(binding.cardTextOne, item.selected, context)
            }
            binding.cardTextOne.text = item.text
        }

        override fun onClick(v: View?) {
            // Nothing happens when bindingAdapterPosition is -1.
            if (bindingAdapterPosition != -1) {
                val item = currentList[bindingAdapterPosition]
                // bindingAdapterPosition is read again for the index and the callback argument, so
                // both refer to the same row.
                onClick.invoke(item, bindingAdapterPosition)
            }
        }

        override fun onLongClick(v: View?): Boolean {
            if (bindingAdapterPosition != -1) {
                val item = currentList[bindingAdapterPosition]
                onLongPress(item)
            }
            // Always returns true, so the long press is consumed even when bindingAdapterPosition is -1 and no click
            // follows it.
            return true
        }
    }

    class FriendDiffCallback : DiffUtil.ItemCallback<FriendViewData>() {

        override fun areItemsTheSame(oldItem: FriendViewData, newItem: FriendViewData): Boolean =
            isSameItem(oldItem, newItem)

        override fun areContentsTheSame(oldItem: FriendViewData, newItem: FriendViewData): Boolean =
            hasSameContent(oldItem, newItem)

        /**
         * DiffUtil calls this only for pairs that isSameItem matched. A false result rebinds that
         * holder in place, which is how a toggled selected flag reaches bind.
         */
        fun hasSameContent(oldItem: FriendViewData, newItem: FriendViewData): Boolean {
            // Streak, avatar URL and partnerType are compared too, so a change to them rebinds the row.
            return (oldItem.selected == newItem.selected &&
                    oldItem.streakCount == newItem.streakCount &&
                    oldItem.partnerType == newItem.partnerType &&
                    oldItem.friend?.avatarUrl == newItem.friend?.avatarUrl &&
                    oldItem.addFriend == newItem.addFriend &&
                    oldItem.text == newItem.text) && oldItem.friend?.firstName == newItem.friend?.firstName
        }

        fun isSameItem(oldItem: FriendViewData, newItem: FriendViewData): Boolean {
            // Both ids must match and the new one must be non-null. Rows whose friend or
            // firebaseId is null never match any row, so DiffUtil treats them as a removal plus an
            // insertion on every submitted list.
            return (oldItem.friend?.firebaseId == newItem.friend?.firebaseId) && newItem.friend?.firebaseId != null
        }

    }

}
