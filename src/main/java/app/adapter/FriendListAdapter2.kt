/*
 * Shows a list of friend rows in a RecyclerView, where each row is drawn as an add-friend
 * invitation slot, a loading placeholder, a milestone progress ring, a contact or in-app invite,
 * or a plain friend with a streak counter. The adapter keeps its items in the ListAdapter's
 * currentList. Most update methods copy that list, replace or drop entries and hand the copy to
 * submitList, where DiffCallback decides which rows to rebind. Dark mode, highlight mode and the
 * pending selection live on the adapter, and the inner view holder reads them on each bind, so a
 * change only shows once the affected rows are rebound. Each bind first resets the recycled row
 * and then picks exactly one drawing path from the item's flags.
 */
package app.adapter

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.adapter.FriendListAdapter2.DiffCallback
import app.core.ContextUtils
import app.data.model.FriendViewData
import app.data.model.MilestoneData
import app.data.model.loading
import app.data.model.milestone
import app.data.model.selected
import app.databinding.FriendSlotBinding
import app.model.NoteWithTags
import app.prefs.UserPreferences
import app.ui.util.createCdnRequest
import app.ui.util.BounceTouchListener
import app.ui.util.NoteitName
import app.ui.util.getThemeAttrData
import app.ui.util.getThemeColor
import app.ui.util.getThemeColorStateList
import app.ui.util.hide
import app.ui.util.show
import app.ui.util.withAlpha
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.partner.PartnerType

/**
 * Callbacks come in from the owner: onClick runs for any row that has a position, while
 * onLongClick and onDismissClick are optional and skipped when null. simplePreferences is passed
 * on to build CDN avatar requests and to the milestone avatar binding.
 */
class FriendListAdapter2(
    val simplePreferences: UserPreferences,
    val onClick: (FriendViewData, Int) -> Unit,
    val onLongClick: ((FriendViewData) -> Unit)? = null,
    val onDismissClick: ((FriendViewData) -> Unit)? = null,
) : ListAdapter<FriendViewData, FriendListAdapter2.FriendViewHolder>(DiffCallback()) {

    /**
     * Index of the row that shows the progress button instead of the remind icon in the contact
     * layout. It is set through selectItem and cleared by clearSelection. It is a plain position,
     * so it does not follow the item if the list later shifts.
     */
    var pendingPosition: Int? = null
        private set
    /**
     * One touch listener instance is shared by every view holder, and each holder registers its
     * row and dismiss button on it when created.
     */
    val pressAnimator = BounceTouchListener()
    /**
     * Only enableDarkMode sets this, and nothing in the adapter sets it back to false.
     */
    var isDarkMode = false
        private set
    /**
     * Read at bind time by the contact, friend and invitation paths to swap their usual tints for
     * black or themed colors.
     */
    var highlightMode = false
        private set

    /**
     * For each friend id in the note, the first row whose friend has that firebaseId gets its
     * streak raised by one, with a null count taken as 0, so null becomes 1 and 4 becomes 5. The
     * count is written onto the item object, which the copied list shares with currentList, and
     * notifyItemChanged then rebinds that row so bindFriend shows the new number.
     */
    fun applyPendingStreaks(dralaVia: NoteWithTags) {
        val newList = currentList.toMutableList()
        for (item in dralaVia.friendIds) {
            for (friend in currentList) {
                // The outer id is checked against every row, and each match triggers another
                // lookup and increment on the first row holding that id.
                if (friend.friend?.firebaseId == item) {
                    val index: Int? =
                        newList.indexOfFirst { it.friend?.firebaseId == item }.takeIf { it != -1 }
                    index?.let {
                        var current = newList[it].streakCount ?: 0
                        newList[it].streakCount = current + 1
                        notifyItemChanged(it)
                    }
                }
            }
        }
    }

    // Create a new view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        // Inflate the binding
        val itemBinding =
            FriendSlotBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        // Create the view holder with the binding
        return FriendViewHolder(itemBinding)
    }

    // Bind view holder
    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        // The holder reads the item from currentList by position itself rather than receiving it
        // from the adapter.
        holder.bind(position)
    }

    /**
     * Does nothing when no row has this invitationId. Otherwise it logs the rows' text values as
     * JSON before and after the removal, then submits the shortened copy so the diff animates the
     * removal.
     */
    fun removeInvitation(invitationId: String) {
        val item = currentList.indexOfFirst { it.invitationId == invitationId }
        if (item != -1) {
            val newList = currentList.toMutableList()

            var mappedListIds: List<String?> = newList.map { it.text }
            // A serialization failure is printed and leaves the logged value null. It never stops
            // the removal below.
            val json: String? = try {
                val adapter1 = Moshi.Builder().add(KotlinJsonAdapterFactory())
                    .build().adapter(List::class.java)
                adapter1.toJson(mappedListIds)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            Log.d("INVITATION_LOG", "before item removed: " + json)

            newList.removeAt(item)
            mappedListIds = newList.map { it.text }
            val json2: String? = try {
                val adapter1 = Moshi.Builder().add(KotlinJsonAdapterFactory())
                    .build().adapter(List::class.java)
                adapter1.toJson(mappedListIds)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            Log.d("INVITATION_LOG", "remove item list: " + json2)
            submitList(newList)
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, since each bind path reads isDarkMode for its tints
     * and text colors.
     */
    fun enableDarkMode() {
        isDarkMode = true
        notifyDataSetChanged()
    }

    /**
     * No rows are notified here, so the new mode appears only as rows are rebound later.
     */
    fun setIsHighlightMode(boolean: Boolean) {
        highlightMode = boolean
    }


    /**
     * Holds one row's binding and draws it from currentList at the bound position. The row and the
     * dismiss button pass clicks to the adapter callbacks only while the holder has a valid
     * adapter position.
     */
    inner class FriendViewHolder(
        private val binding: FriendSlotBinding,
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {

        private val context = binding.root.context

        /**
         * Listeners are set once per holder, not per bind, so they must look up the current item
         * by position at click time.
         */
        init {
            binding.parent.setOnClickListener(this)
            binding.parent.setOnLongClickListener(this)
            binding.btnDismiss.setOnClickListener { onDismissClicked(it) }
            pressAnimator.animate(binding.parent, 0.05f)
            pressAnimator.animate(binding.btnDismiss, 0.05f)
        }

        /**
         * The position check skips clicks on rows that are being removed or not yet laid out,
         * where currentList could not be indexed with it.
         */
        private fun onDismissClicked(v: View?) {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val contact = currentList[bindingAdapterPosition]
                onDismissClick?.invoke(contact)
            }
        }

        /**
         * Recycled holders keep the visibility and colors of the item they last showed. Every bind
         * therefore starts here, hiding optional pieces and restoring the profile card's white
         * before one bind path shows what it needs.
         */
        private fun resetViews() {
            binding.milestonesBorder.hide()
            binding.imageIconForeground.hide()
            binding.btnRemind.hide()
            binding.imageOverlay.hide()
            binding.imageBorder.hide()
            binding.btnDismiss.hide()
            binding.containerStreak.hide()
            binding.imagePlaceholder.hide()
            binding.imagePlaceholder.alpha = 0f
            binding.profileComponent.setCardBackgroundColor(Color.WHITE)
            // The placeholder and invitation binds tint the header card, so it also starts from white.
            binding.headerCard.setCardBackgroundColor(Color.WHITE)
        }

        /**
         * Draws a contact or in-app invite row with an identity frame, dismiss and remind buttons.
         * Tints are white in dark mode and the theme color otherwise. The avatar is the remote URL
         * when it isn't blank, else initials built from firstName and lastName (a null lastName
         * becomes empty), else the person icon placeholder.
         */
        private fun bindContact(friend: FriendViewData, position: Int) {
            // Show Info
            binding.btnDismiss.show()
            binding.imageBorder.show()
            binding.imageBorder.setImageResource(R.drawable.perm_identity)
            if (isDarkMode) {
                binding.imageBorder.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
            } else {
                binding.imageBorder.imageTintList =
                    ColorStateList.valueOf(getThemeAttrData(context.theme))
            }
            binding.profileComponent.show()
            binding.profileComponent.alpha = 1f
            binding.nameText.setTextColor(Color.BLACK)
            binding.nameText.text = friend.friend?.firstName
            binding.headerCard.cardElevation = 0f
            binding.imageOverlay.show()
            binding.btnRemind.show()
            if (isDarkMode) {
                binding.btnRemind.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
            } else {
                binding.btnRemind.backgroundTintList =
                    ColorStateList.valueOf(getThemeAttrData(context.theme))
            }
            binding.progressUnlink.hide()
            binding.whiteView.hide()
            val remotePhotoUrl = friend.friend?.avatarUrl
            val name = friend.friend?.firstName
            if (!remotePhotoUrl.isNullOrBlank()) {
                binding.profileComponent.setImageUri(remotePhotoUrl)
            } else {
                // Here a blank but non-null first name still goes to initials, and only a null
                // name falls back to the placeholder.
                if (name != null) {
                    val lastName = friend.friend?.lastName ?: ""
                    val nameInitials = NoteitName(name, lastName).getInitials()
                    binding.profileComponent.setInitials(nameInitials)
                    // In highlight mode the initials use the theme color and the card takes the
                    // theme color state list.
                    if (highlightMode) {
                        binding.profileComponent.setTextColor(getThemeAttrData(context.theme))
                        binding.profileComponent.setCardBackgroundColor(getThemeColorStateList(context))
                    }
                } else {
                    bindIconPlaceholder()
                }
            }
            binding.imageDismiss.show()
            binding.progressDismiss.hide()

            // In this layout the pending row always shows the progress button. For example, with
            // pendingPosition 2, row 2 shows it even while loading, while other rows show dismiss
            // progress when loading and the remind icon otherwise.
            if (pendingPosition == null || position != pendingPosition) {
                if (friend.loading) {
                    // Show dismiss progress
                    binding.imageDismiss.hide()
                    binding.progressDismiss.show()
                    binding.progressButton.hide()
                } else {
                    // Show remind icon
                    binding.progressButton.hide()
                    binding.imageRemind.show()
                }
            } else {
                binding.progressButton.show()
                binding.imageRemind.hide()

            }

            // The alternate invitation text is used only when inAppInvite is true and fromFriend
            // is true. A null or false inAppInvite, and any other fromFriend value, get the slot
            // text.
            when (friend.inAppInvite) {
                true -> {
                    if (friend.fromFriend == true) {
                        binding.emailText.text = context.getString(R.string.inapp_invitation_alat)
                    } else {
                        binding.emailText.text = context.getString(R.string.inapp_invitation_slot)
                    }
                }

                else -> {
                    binding.emailText.text = context.getString(R.string.inapp_invitation_slot)
                }
            }
            // Set last so dark mode overrides the black name color set above.
            if (isDarkMode) {
                binding.nameText.setTextColor(Color.WHITE)
            }
        }

        /**
         * Drawn for an add-friend slot that is still loading: the frame is blank, the avatar
         * hidden and the placeholder image dimmed to 0.3 alpha with no name.
         */
        private fun bindEmptySlot() {
            binding.imageBorder.setImageDrawable(null)
            binding.imageBorder.show()
            binding.profileComponent.hide()
            binding.profileComponent.alpha = 0f
            binding.imagePlaceholder.show()
            binding.imagePlaceholder.alpha = 0.3f
            binding.nameText.text = ""
            binding.headerCard.cardElevation = 0f
            binding.imageOverlay.hide()
            binding.progressUnlink.hide()
            binding.whiteView.hide()

            // Only dark mode tints the header here. In light mode it keeps the white set by
            // resetViews.
            if (isDarkMode) {
                binding.headerCard.setCardBackgroundColor(Color.parseColor("#20000000"))
            }
        }

        /**
         * Draws a milestone row. With a null count only the overlay, black name and item text are
         * shown, and the progress ring, avatar and foreground icon stay hidden from resetViews.
         */
        private fun bindMilestone(friend: FriendViewData, milestone: MilestoneData) {
            binding.imageOverlay.show()
            milestone.count?.let { count ->
                binding.milestonesBorder.show()
                // The stroke is 6 density units converted to pixels with the system display
                // density, so at density 2.0 it is 12 pixels.
                binding.milestonesBorder.setStroke((Resources.getSystem().displayMetrics.density * 6f).toFloat())
                binding.milestonesBorder.setGapColor(Color.TRANSPARENT)
                // The ring is divided into steps by the milestone count. The back color is set
                // only when the theme color lookup returns non-null.
                binding.milestonesBorder.setStep(count)
                getThemeColor(context)?.let {
                    binding.milestonesBorder.setBackColor(it)
                }
                milestone.avatarData?.let { data ->
                    binding.profileComponent.show()
                    binding.profileComponent.alpha = 1f
                    binding.profileComponent.bindData(data, simplePreferences)
                }
                binding.imageIconForeground.show()

                binding.milestonesBorder.setFrontColor(getThemeAttrData(context.theme))
                // Counts below 5 show the gray share icon and 5 or more the orange one; for
                // example 3 is gray and 5 is orange.
                if (count < 5) {
                    binding.imageIconForeground.setImageResource(R.drawable.add_share_gray)
                } else {
                    binding.imageIconForeground.setImageResource(R.drawable.add_share_duotone_orange)
                }
            }
            binding.nameText.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.black
                    )
                )
            )
            binding.nameText.text = friend.text
        }

        /**
         * Draws a regular friend row, raised with elevation 3, unlike the flat layouts of the
         * other paths. A blank remote avatar URL falls back to initials, and a blank first name
         * falls back to the person icon. When friend is null, no avatar step runs.
         */
        private fun bindFriend(friend: FriendViewData) {
            // Show Views
            binding.profileComponent.show()
            binding.profileComponent.alpha = 1f
            binding.nameText.setTextColor(Color.BLACK)
            binding.nameText.text = friend.text
            binding.headerCard.cardElevation = 3f
            friend.friend?.let { cn ->
                // Set imageIcon
                val remotePhotoUrl = cn.avatarUrl
                val name = cn.firstName
                if (!remotePhotoUrl.isNullOrBlank()) {
                    // Non-blank URLs go through the preferences to build a CDN request rather than
                    // being loaded directly.
                    binding.profileComponent.setImageUrl(
                        simplePreferences.createCdnRequest(remotePhotoUrl)
                    )
                } else {
                    if (!name.isNullOrBlank()) {
                        val lastName = cn.lastName ?: ""
                        val nameInitials = NoteitName(name, lastName).getInitials()
                        binding.profileComponent.setInitials(nameInitials)
                        if (highlightMode) {
                            binding.profileComponent.setTextColor(getThemeAttrData(context.theme))
                            binding.profileComponent.setCardBackgroundColor(getThemeColorStateList(context))
                        }
                    } else {
                        bindIconPlaceholder()
                    }
                }
            }

            // Set progress
            if (friend.loading) {
                // While loading, the unlink spinner and a white cover sit over the row.
                binding.progressUnlink.show()
                binding.whiteView.show()
            } else {
                binding.progressUnlink.hide()
                binding.whiteView.hide()
            }

            // Show the streak counter only when there is a streak
            val streak = friend.streakCount ?: 0
            if (streak > 0) {
                binding.containerStreak.show()
            } else {
                binding.containerStreak.hide()
            }
            // The label is set even when the counter is hidden, so a null streak writes "0".
            binding.levelText.text = streak.toString()
            // PARTNER friends get one glyph beside the streak, and every other partner type,
            // including null, gets the other.
            if (friend.partnerType == PartnerType.PARTNER) {
                binding.pointsText.text = "\uD83C\uDF39"
            } else {
                binding.pointsText.text = "\uD83D\uDD25"
            }
            if (isDarkMode) {
                binding.nameText.setTextColor(Color.WHITE)
            }
        }

        /**
         * Draws the add-friend slot. Frame, placeholder and name share one tint, chosen in order:
         * white in dark mode, black in highlight mode, otherwise the app's primary color resource.
         * The header card follows the same order with its own translucent or white colors.
         */
        private fun bindInvitation() {
            binding.imageBorder.setImageResource(R.drawable.add_frame2)
            if (isDarkMode) {
                binding.imageBorder.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
            } else {
                if (highlightMode) {
                    binding.imageBorder.imageTintList =
                        ContextCompat.getColorStateList(context, R.color.black)
                } else {
                    binding.imageBorder.imageTintList =
                        ContextCompat.getColorStateList(context, ContextUtils.getPrimaryColorResourceId(context))
                }
            }
            binding.imageBorder.show()
            binding.profileComponent.hide()
            binding.profileComponent.alpha = 0f
            binding.imagePlaceholder.show()
            binding.imagePlaceholder.alpha = 1f
            if (isDarkMode) {
                binding.imagePlaceholder.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
                binding.nameText.setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                )
            } else {
                if (highlightMode) {
                    binding.imagePlaceholder.imageTintList =
                        ContextCompat.getColorStateList(context, R.color.black)
                    binding.nameText.setTextColor(
                        ContextCompat.getColorStateList(
                            context,
                            R.color.black
                        )
                    )
                } else {
                    binding.imagePlaceholder.imageTintList =
                        ContextCompat.getColorStateList(
                            context,
                            ContextUtils.getPrimaryColorResourceId(context)
                        )
                    binding.nameText.setTextColor(
                        ContextCompat.getColorStateList(
                            context,
                            ContextUtils.getPrimaryColorResourceId(context)
                        )
                    )
                }
            }
            binding.nameText.text = context.getString(R.string.invite_friends)
            binding.headerCard.cardElevation = 0f
            binding.imageOverlay.hide()
            binding.progressUnlink.hide()
            binding.whiteView.hide()

            if (isDarkMode) {
                binding.headerCard.setCardBackgroundColor(Color.parseColor("#20000000"))
            } else {
                if (highlightMode) {
                    binding.headerCard.setCardBackgroundColor(Color.parseColor("#25909090"))
                } else {
                    binding.headerCard.setCardBackgroundColor(Color.WHITE)
                }

            }
        }


        /**
         * Shows the person icon and tints the header card with a color passed through
         * withAlpha(20): the theme color in dark mode, white otherwise.
         */
        private fun bindIconPlaceholder() {
            binding.profileComponent.setImageResource(R.drawable.ic_person)
            val color = if (isDarkMode) {
                getThemeAttrData(context.theme)
            } else {
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            }
            binding.headerCard.setCardBackgroundColor(
                color.withAlpha(20)
            )
        }

        /**
         * Paths are chosen in a fixed order: add-friend slot, then milestone, then contact or
         * in-app invite, then plain friend. A row with both a milestone and a contact is drawn as
         * a milestone.
         */
        fun bind(position: Int) {
            val friend = currentList[position]
            // A loading add-friend slot is reset and drawn as an empty placeholder, and none of
            // the other branches runs for it.
            if (friend.addFriend && friend.loading) {
                resetViews()
                bindEmptySlot()
                return
            }
            resetViews()
            if (friend.addFriend) {
                bindInvitation()
            } else {
                if (friend.milestone != null) {
                    bindMilestone(friend, friend.milestone!!)
                } else {
                    // An in-app invite with no contact still takes the contact layout.
                    if (friend.contact != null || friend.inAppInvite == true) {
                        bindContact(friend, position)
                    } else {
                        bindFriend(friend)
                    }
                }
            }
        }

        // click listener
        override fun onClick(v: View) {
            // The adapter position is read at click time, so the callback gets the item now at
            // that position together with that index.
            Log.d("ON_CLICK_LOG", "click")
            val pos = bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                val item = currentList[pos]
                Log.d("ON_CLICK_LOG", "click $pos")
                onClick.invoke(item, pos)
            }
        }

        // long click listener
        override fun onLongClick(v: View?): Boolean {
            // Always reports the long click as handled, so no normal click follows it. Add-friend
            // and invitation rows consume it without calling onLongClick.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val contact = currentList[position]
                if (contact.addFriend) {
                    return true
                }
                if (contact.invitationId != null) {
                    return true
                }
                onLongClick?.invoke(contact)
            }
            return true
        }
    }

    /**
     * Replaces the friend's row with a copy whose isLoading is true and submits the list. The diff
     * matches the copy to the old row by firebaseId and rebinds it if its contents differ. When no
     * row has the id, indexOfFirst gives -1, getOrNull returns null and nothing happens.
     */
    fun setFriendHighlighted(id: String) {
        val item = currentList.indexOfFirst { it.friend?.firebaseId == id }
        currentList.getOrNull(item)?.let { old ->
            val updated = old.copy(isLoading = true)
            val index = currentList.indexOf(old)
            val newList = currentList.toMutableList()
            // Removing and reinserting at the same index keeps the list order, so only that row
            // changes.
            newList.removeAt(index)
            newList.add(index, updated)
            submitList(newList)
        }
    }

    /**
     * Same replace-and-submit as setFriendHighlighted, keyed by invitationId. No match leaves the
     * list as it is.
     */
    fun setInvitationHighlighted(id: String) {
        val item = currentList.firstOrNull { it.invitationId == id }
        item?.let { old ->
            val updated = old.copy(isLoading = true)
            val index = currentList.indexOf(old)
            val newList = currentList.toMutableList()
            newList.removeAt(index)
            newList.add(index, updated)
            submitList(newList)
        }
    }

    // A public method to handle the updated position
    fun selectItem(item: FriendViewData) {
        // Looks the item up with its own equals, so a copy that differs in a compared field is
        // treated as absent. Example: an item found at index 3 sets pendingPosition to 3 and
        // rebinds row 3 with the progress button. An absent item clears the selection without
        // notifying any row.
        if (currentList.indexOf(item) == -1) {
            pendingPosition = null
        } else {
            pendingPosition = currentList.indexOf(item)
        }
        pendingPosition?.let { notifyItemChanged(it) }
    }

    /**
     * Swaps in a copy with isLoading false, the reverse of setFriendHighlighted, so the spinner
     * and cover go away on rebind.
     */
    fun clearFriendHighlight(id: String) {
        val item = currentList.firstOrNull { it.friend?.firebaseId == id }
        item?.let { old ->
            val updated = old.copy(isLoading = false)
            val index = currentList.indexOf(old)
            val newList = currentList.toMutableList()
            newList.removeAt(index)
            newList.add(index, updated)
            submitList(newList)
        }
    }

    /**
     * Swaps in a copy with isLoading false, keyed by invitationId, the reverse of
     * setInvitationHighlighted.
     */
    fun clearInvitationHighlight(id: String) {
        val item = currentList.firstOrNull { it.invitationId == id }
        item?.let { old ->
            val updated = old.copy(isLoading = false)
            val index = currentList.indexOf(old)
            val newList = currentList.toMutableList()
            newList.removeAt(index)
            newList.add(index, updated)
            submitList(newList)
        }
    }

    fun clearSelection() {
        // The old position is kept before clearing so that row can be rebound without the progress
        // button.
        val oldPos = pendingPosition
        pendingPosition = null
        oldPos?.let { notifyItemChanged(it) }
    }

    /**
     * Replaces the first milestone row by putting the given item at the top: with rows [A, M, B],
     * where M is the milestone, this submits [item, A, B]. Without a milestone row the list is
     * left unchanged and the item is not added.
     */
    fun moveToTop(item: FriendViewData) {
        val currentIndex = currentList.indexOfFirst { it.milestone != null }
        if (currentIndex != -1) {
            val newList = currentList.toMutableList()
            newList.removeAt(currentIndex)
            newList.add(0, item)
            submitList(newList)
        }
    }

    /**
     * Keeps only invitation and milestone rows. Kept rows are rebound at their current positions
     * before the shorter list is submitted, so rows [M, F, I] notify 0 and 2 and submit [M, I].
     */
    fun removeEmptyItems() {
        val newList = currentList.filter { it.invitationId != null || it.milestone != null }
        newList.forEach {
            notifyItemChanged(currentList.indexOf(it))
        }
        submitList(newList)
    }

    // Diff util to compare list items
    class DiffCallback : DiffUtil.ItemCallback<FriendViewData>() {
        /**
         * Rows count as the same item by the key chosen in hasSameIdentity, which lets the diff
         * move or update them instead of removing and inserting.
         */
        override fun areItemsTheSame(
            oldItem: FriendViewData,
            newItem: FriendViewData
        ): Boolean {
            return hasSameIdentity(oldItem, newItem)
        }

        /**
         * When this returns false for matched rows, the diff rebinds that row through
         * onBindViewHolder.
         */
        override fun areContentsTheSame(
            oldItem: FriendViewData,
            newItem: FriendViewData
        ): Boolean {
            return hasSameContent(oldItem, newItem)
        }

        fun hasSameContent(oldItem: FriendViewData, newItem: FriendViewData): Boolean {
            // selected and addFriend are checked first, and a change in either always forces a
            // rebind. Only the fields listed below count after that. A change to lastName alone
            // leaves the row as it is.
            if (oldItem.selected != newItem.selected || oldItem.addFriend != newItem.addFriend) return false

            // Contacts are compared only by shaCustomId and milestones only by avatarData, so a
            // change to a milestone's count alone does not rebind the row.
            return oldItem.text == newItem.text &&
                    oldItem.friend?.firstName == newItem.friend?.firstName &&
                    oldItem.contact?.shaCustomId == newItem.contact?.shaCustomId &&
                    oldItem.loading == newItem.loading &&
                    oldItem.streakCount == newItem.streakCount &&
                    oldItem.partnerType == newItem.partnerType &&
                    oldItem.friend?.avatarUrl == newItem.friend?.avatarUrl &&
                    oldItem.milestone?.avatarData == newItem.milestone?.avatarData
        }

        /**
         * The first rule that applies to the new item picks the key, in order: in-app invites and
         * then other invitations by invitationId, then friends by firebaseId, then contacts by
         * shaCustomId. An in-app invite matches when both invitationIds are null. A row with none
         * of these keys never matches, so the diff removes and reinserts it.
         */
        fun hasSameIdentity(oldItem: FriendViewData, newItem: FriendViewData): Boolean {
            return when {
                newItem.inAppInvite == true -> oldItem.invitationId == newItem.invitationId
                newItem.invitationId != null -> oldItem.invitationId == newItem.invitationId
                newItem.friend?.firebaseId != null -> oldItem.friend?.firebaseId == newItem.friend?.firebaseId
                newItem.contact?.shaCustomId != null -> oldItem.contact?.shaCustomId == newItem.contact?.shaCustomId
                else -> false
            }
        }
    }
}
