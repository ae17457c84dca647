/*
 * Drives a RecyclerView inbox that mixes pending game invitations with recent friend activity,
 * each shown with its own row layout. Invitations arrive as FriendViewData, are turned into INVITE
 * items by toInviteItems and always placed at the top of the list by updateInvitations, while
 * other entries keep their order. markFriendInvited and updateLoadingState send new lists through
 * submitList, and InviteDiffCallback decides which rows rebind. The view type is the ItemKind
 * ordinal, which picks InviteViewHolder or FriendViewHolder. Button taps go back out through
 * onInvitePress and row taps through onClick.
 */
package app.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.R
import analytics.events.InboxScreenEvents
import app.data.model.FriendViewData
import app.data.model.InvitationAction
import app.data.model.InvitationsInboxLoadingData
import app.databinding.AnimatedCardBinding
import app.databinding.MediaGridBinding
import app.model.InboxRecentsAdapterItem
import app.model.InvitationData
import app.model.ItemKind
import app.prefs.UserPreferences
import app.core.ContextUtils
import app.ui.util.BounceTouchListener
import app.ui.util.createCdnRequest
import app.ui.util.getThemeAttrData
import app.ui.util.getThemeColorStateList
import app.ui.util.hide
import app.ui.util.makeGone
import app.ui.util.makeInvisible
import app.ui.util.makeVisibleInteractive
import app.ui.util.show
import app.ui.util.withAlpha

/**
 * accentColor is read while binding unread friend rows, so changing it goes through
 * setAccentColor, which forces a full rebind.
 */
class InviteAdapter(
    private val simplePreferences: UserPreferences,
    private var accentColor: Int,
    val onClick: (item: InboxRecentsAdapterItem, position: Int) -> Unit,
    val onInvitePress: (item: InboxRecentsAdapterItem, action:InvitationAction) -> Unit,
    val analytics: InboxScreenEvents
) : ListAdapter<InboxRecentsAdapterItem, RecyclerView.ViewHolder>(InviteDiffCallback()) {

    /**
     * A single touch listener is shared by every view holder, and each holder registers its own
     * buttons or root view with it.
     */
    val pressEffect = BounceTouchListener()
    /**
     * Keeps only entries whose friend has a firebaseId and whose fromFriend is true or null. A
     * null fromFriend becomes isFromFriend = true, so every item built here starts as an incoming
     * invite with both loading flags false. The friend's firebaseId fills the first two
     * constructor fields and also friendId.
     */
    fun toInviteItems(inAppInvitations: List<FriendViewData>, context: Context): List<InboxRecentsAdapterItem> {
        return inAppInvitations.mapNotNull { friendViewData ->
            val friend = friendViewData.friend
            if (friend?.firebaseId != null && friendViewData.fromFriend != false) {
                InboxRecentsAdapterItem(
                    friend.firebaseId,
                    friend.firebaseId,
                    friend.avatarUrl,
                    friendViewData.nickname,
                    context.getString(R.string.game_invitation),
                    ItemKind.INVITE,
                    false,
                    false,
                    null,
                    false,
                    invitationData = InvitationData(
                        friendId = friend.firebaseId,
                        isFromFriend = friendViewData.fromFriend ?: true,
                        isAcceptLoading = false,
                        isCancelLoading = false
                    )
                )
            } else null
        }
    }
    /**
     * Swaps out the whole invite block. Every existing INVITE item is removed and the new ones go
     * in at index 0, so an empty input list simply clears all invites and leaves the other rows
     * untouched.
     */
    fun updateInvitations(inAppInvitations: List<FriendViewData>, context: Context) {
        val inviteItems = toInviteItems(inAppInvitations, context)
        val newList = currentList.toMutableList().apply {
            removeAll { it.type == ItemKind.INVITE }
            addAll(0, inviteItems)
        }
        submitList(newList)
    }

    /**
     * Rows are matched by id alone. A matched row is rebound only when one of the fields compared
     * below changes, including the two loading flags and friendId inside invitationData.
     */
    class InviteDiffCallback : DiffUtil.ItemCallback<InboxRecentsAdapterItem>() {
        override fun areContentsTheSame(oldItem: InboxRecentsAdapterItem, newItem: InboxRecentsAdapterItem): Boolean {
            return (
                    oldItem.imageUrl == newItem.imageUrl &&
                            oldItem.isRead == newItem.isRead &&
                            oldItem.isMine == newItem.isMine &&
                            oldItem.description == newItem.description &&
                            oldItem.friendFirebaseId == newItem.friendFirebaseId &&
                            oldItem.type == newItem.type &&
                            oldItem.isLottieAnimationActive == newItem.isLottieAnimationActive&&
                            oldItem.invitationData?.isAcceptLoading==newItem.invitationData?.isAcceptLoading&&
                            oldItem.invitationData?.isCancelLoading==newItem.invitationData?.isCancelLoading&&
                            oldItem.invitationData?.friendId==newItem.invitationData?.friendId
                    )
        }
        override fun areItemsTheSame(oldItem: InboxRecentsAdapterItem, newItem: InboxRecentsAdapterItem): Boolean {
            return (oldItem.id == newItem.id)
        }
    }
    /**
     * Each item is copied before isRead is set, so the diff sees a new object with a changed
     * isRead and rebinds only rows whose friendFirebaseId matches. Several items can share that
     * friend, and all of them are marked.
     */
    fun markFriendInvited(friendId: String) {
        submitList(currentList.map { item ->
            item.copy().apply {
                if (item.friendFirebaseId == friendId) {
                    isRead = true
                }
            }
        })
    }

    /**
     * The accent color is not stored in any item, so the diff cannot detect a change to it. Every
     * row has to be rebound instead.
     */
    fun setAccentColor(color: Int) {
        accentColor = color
        notifyDataSetChanged()
    }
    /**
     * Only the first item whose friendFirebaseId matches is updated. A loading value of null or
     * false clears both flags. ACCEPT sets only the accept flag, and both CANCEL and DECLINE set
     * the cancel flag.
     */
    fun updateLoadingState(loadingData: InvitationsInboxLoadingData) {
        val existingList =currentList.toMutableList()
        val existingItem = existingList.find { it.friendFirebaseId == loadingData.firebaseId }
        val itemIndex = existingItem?.let { existingList.indexOf(it).takeIf { it != -1 } }
        val isAcceptLoading = loadingData.loading==true && loadingData.action == InvitationAction.ACCEPT
        val isCancelLoading = loadingData.loading==true &&
                (loadingData.action == InvitationAction.CANCEL||loadingData.action == InvitationAction.DECLINE)
        // The found item is changed in place, so the copied list still holds the same object as
        // currentList.
        if (existingItem != null) {
            existingItem.invitationData =
                InvitationData(
                    loadingData.firebaseId,
                    existingItem.invitationData?.isFromFriend?:false ==true,isCancelLoading,isAcceptLoading)
        }

        // Because old and new lists share the changed object, the diff compares it with itself and
        // finds no change. notifyItemChanged is what makes that row bind again with the new
        // loading state.
        if (itemIndex != null) {
            existingList[itemIndex] = existingItem!!
            Log.d("IS_LOADING_LOG", "update: "+isCancelLoading)
            submitList(existingList)
            notifyItemChanged(itemIndex) // Notify adapter to refresh the item
        }
    }


    /**
     * Returns the ItemKind ordinal as the view type. An item with a null type gets 0.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return item.type?.ordinal ?: 0
    }
    /**
     * The view type decides which holder class the cast expects. It has to agree with the branch
     * chosen in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        when (viewType) {
            ItemKind.INVITE.ordinal -> {
                (holder as InviteViewHolder).bind(position)
            }

            else -> {
                (holder as FriendViewHolder).bind(position)
            }
        }
    }
    /**
     * Only INVITE gets the invitation layout. Every other ordinal, including the 0 used for a null
     * type, gets the friend card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemKind.INVITE.ordinal -> {
                val binding = MediaGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
             InviteViewHolder(binding)
            }

            else -> {
                val binding = AnimatedCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FriendViewHolder(binding)
            }
        }
    }

    /**
     * Both buttons share this holder as their click listener, and onClick tells them apart by
     * comparing the view.
     */
    inner class InviteViewHolder(val binding: MediaGridBinding) :
        RecyclerView.ViewHolder(binding.root),View.OnClickListener {
        private val context = binding.root.context
        init {
            // Set up click listeners
            binding.btnAccept.setOnClickListener(this)
            binding.btnCancel.setOnClickListener(this)
            pressEffect.animate(binding.btnAccept, 0.05f)
            pressEffect.animate(binding.btnCancel, 0.05f)
        }

        /**
         * The avatar is chosen in a fixed order: a remote image if imageUrl is not blank, else
         * initials from displayName, else a fixed drawable. Every branch sets the visibility of
         * both the image and the text, because holders are reused for other items.
         */
        fun bind(position: Int) {
            val item = currentList[position]

            binding.imageIconBrokenStreak.hide()
            when {
                !item.imageUrl.isNullOrBlank() -> {
                    binding.txtProfile.hide()
                    binding.imageProfile.show()
                    val imageSource =
                        simplePreferences.createCdnRequest(item.imageUrl)

                    // The listener puts the drawable on the view itself and returns true.
                    // Returning true tells Glide the result is already handled. A failed load is
                    // logged and reported to analytics with the user id and the URL.
                    Glide.with(context)
                        .load(imageSource)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                        .listener(object : RequestListener<Drawable> {

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.imageProfile.setImageDrawable(resource)
                                return true
                            }

                            override fun onLoadFailed(
                                error: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                Log.d("GLIDE_ERROR", error?.message.toString())
                                analytics.logRecentsGlideError(error, simplePreferences.userId, item.imageUrl)
                                return true
                            }
                        })
                        .into(binding.imageProfile)
                }

                // Initials example: "Ana Lopez" splits into ["Ana","Lopez"] and gives "AL". "Bob"
                // has no second word and gives "Bo". "A" gives "A". "Ann " splits into ["Ann",""],
                // and the empty second part gives "An".
                !item.displayName.isBlank() -> {
                    binding.imageProfile.hide()
                    binding.imageIconBrokenStreak.hide()
                    val displayLabel = item.displayName.let { name ->
                        val nameParts = name.split(" ")
                        val lastInitial = nameParts.getOrNull(1)?.firstOrNull()

                        if (lastInitial != null && name.length > 1) {
                            "${name.first()}$lastInitial"
                        } else {
                            "${name.first()}${name.getOrNull(1) ?: ""}"
                        }
                    }
                    binding.txtProfile.text = displayLabel
                    binding.txtProfile.show()
                }

                else -> {
                    binding.txtProfile.hide()
                    binding.imageProfile.show()
                    binding.imageProfile.setImageResource(2131231773)
                }
            }
            // Set visibility based on loading state
            if (item.invitationData?.isAcceptLoading==true) {
                binding.progressAccept.show()
                binding.imageCheck.makeInvisible()
            } else {
                binding.progressAccept.hide()
                binding.imageCheck.show()
            }
            Log.d("IS_LOADING_LOG", item.invitationData?.isCancelLoading.toString())
            if (item.invitationData?.isCancelLoading==true) {
                binding.progressCancel.show()
                binding.imageCancel.makeInvisible()
            } else {
                binding.progressCancel.hide()
                binding.imageCancel.show()
            }

            binding.labelThree.text = item.displayName
            binding.labelTwo.text = item.description
            binding.labelThree.setTypeface(binding.labelThree.typeface, Typeface.NORMAL)
            // The card and its labels take their colors from the current theme on every bind, not
            // from accentColor. The cancel icon and its progress share one blended tint.
            val colorPrimary = getThemeAttrData(context.theme)
            val colorPrimary2 = ContextUtils.getBlendedThemeColor(context)
            val cardColor =  colorPrimary.withAlpha(10)
            val blendedColorAlpha10 = colorPrimary2.withAlpha(10)
            val blendedColor = colorPrimary2.withAlpha(80)

            binding.topCard.setCardBackgroundColor(cardColor)
            binding.labelTwo.setTextColor(colorPrimary)
            binding.btnAccept.backgroundTintList = getThemeColorStateList(context)
            binding.btnCancel.backgroundTintList = ColorStateList.valueOf(blendedColorAlpha10)

            binding.imageCancel.imageTintList = ColorStateList.valueOf(blendedColor)
            binding.progressCancel.indeterminateTintList = ColorStateList.valueOf(blendedColor)
        }

        /**
         * The position check skips taps on a row that has no adapter position any more, for
         * example during a removal.
         */
        override fun onClick(view: View) {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val item = currentList[position]

                when (view) {
                    binding.btnAccept -> {
                        // Handle Accept Invitation
                        onInvitePress(item, InvitationAction.ACCEPT)
                    }

                    // The same button declines an invite that came from the friend and cancels one
                    // the user sent. A missing invitationData counts as sent, so it maps to
                    // CANCEL.
                    binding.btnCancel -> {
                        // Handle Cancel/Decline Invitation
                        if (item.invitationData?.isFromFriend==true) {
                            onInvitePress(item, InvitationAction.DECLINE)
                        } else {
                            onInvitePress(item, InvitationAction.CANCEL)
                        }
                    }
                }

            }
        }
    }

    /**
     * The whole card is the click target, and taps are passed on to the adapter's onClick with the
     * current position.
     */
    inner class FriendViewHolder(val binding: AnimatedCardBinding) :
        RecyclerView.ViewHolder(binding.root),View.OnClickListener {
         init {
             binding.root.setOnClickListener(this)
             pressEffect.animate(binding.root, 0.05f)
         }
        private val context = binding.root.context

        /**
         * Resets a row to its read look: no NEW badge, normal weight name and fixed card and text
         * colors. It is used both for the user's own items and for read items from others.
         */
        private fun applyViewedStyle() {
            binding.txtNew.hide()
            binding.txtName.setTypeface(Typeface.create(binding.txtName.typeface, Typeface.NORMAL), Typeface.NORMAL)
            binding.card.setCardBackgroundColor(ContextCompat.getColor(context, 2131099926))
            binding.txtDescription.setTextColor(ContextCompat.getColor(context, 2131099717))
        }

        /**
         * Avatar selection and initials follow the same rules as InviteViewHolder.bind.
         */
        fun bind(position: Int) {
            val item = currentList[position]
            // handle broken streak icon visibility
            binding.imageIconBrokenStreak.hide()

            // handle profile image or initials
            when {
                !item.imageUrl.isNullOrBlank() -> {
                    binding.txtProfile.hide()
                    binding.imageProfile.show()

                    val imageSource =
                        simplePreferences.createCdnRequest(item.imageUrl)

                    Glide.with(context)
                        .load(imageSource)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                        .listener(object : RequestListener<Drawable> {

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding.imageProfile.setImageDrawable(resource)
                                return true
                            }

                            override fun onLoadFailed(
                                error: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                Log.d("GLIDE_ERROR", error?.message.toString())
                                analytics.logRecentsGlideError(error, simplePreferences.userId, item.imageUrl)
                                return true
                            }
                        })
                        .into(binding.imageProfile)
                }

                !item.displayName.isBlank() -> {
                    binding.imageProfile.hide()
                    binding.imageIconBrokenStreak.hide()
                    val displayLabel = item.displayName.let { name ->
                        val nameParts = name.split(" ")
                        val lastInitial = nameParts.getOrNull(1)?.firstOrNull()

                        if (lastInitial != null && name.length > 1) {
                            "${name.first()}$lastInitial"
                        } else {
                            "${name.first()}${name.getOrNull(1) ?: ""}"
                        }
                    }
                    binding.txtProfile.text = displayLabel
                    binding.txtProfile.show()
                }

                else -> {
                    binding.txtProfile.hide()
                    binding.imageProfile.show()
                    binding.imageProfile.setImageResource(2131231773)
                }
            }

            // Sizes are converted from dp using the system display density. COMMENT rows get a
            // round, 0.75-scaled avatar. Every other type resets the radius and scale to the
            // square default, which a recycled view needs.
            when (item.type) {
                ItemKind.COMMENT -> {
                    val cornerRadius = 100 * Resources.getSystem().displayMetrics.density
                    binding.avatarCard.radius = cornerRadius
                    binding.avatarCard.scaleX =0.75f
                    binding.avatarCard.scaleY =0.75f
                }

                else -> {
                    val cornerRadius = 10 * Resources.getSystem().displayMetrics.density
                    binding.avatarCard.radius = cornerRadius
                    binding.avatarCard.scaleX = 1f
                    binding.avatarCard.scaleY = 1f
                }
            }

            binding.txtName.text = item.displayName
            binding.txtDescription.text = item.description
            binding.imageViewed.imageTintList = ColorStateList.valueOf(getThemeAttrData(context.theme))

            // For the user's own items the read style is always applied, and a seen or sent icon
            // shows whether the item was read. For other people's items, an unread one gets a bold
            // name, a NEW badge and a tinted card, all taken from accentColor.
            when {
                item.isMine -> {
                    binding.txtNew.hide()
                    applyViewedStyle()
                    binding.imageViewed.show()

                    if (item.isRead) {
                        binding.imageViewed.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_seen_icon
                            )
                        )
                    } else {
                        binding.imageViewed.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_sent_icon
                            )
                        )
                    }
                }

                else -> {
                    binding.imageViewed.hide()

                    if (item.isRead) {
                        applyViewedStyle()
                    } else {
                        binding.txtNew.show()
                        binding.txtName.setTypeface(binding.txtName.typeface, Typeface.BOLD)
                        binding.card.setCardBackgroundColor(accentColor.withAlpha(15))
                        binding.txtDescription.setTextColor(accentColor)
                        binding.txtNew.backgroundTintList = ColorStateList.valueOf(accentColor)
                    }
                }
            }

            // play the lottie animation while it is active
            if (item.isLottieAnimationActive) {
                binding.animationLottie.makeVisibleInteractive()
                val animator = ValueAnimator.ofFloat(
                    0f,
                    1f
                ).setDuration(binding.animationLottie.getDuration())
                animator.repeatCount = 2
                animator.addUpdateListener { animation ->
                    binding.animationLottie.progress = animation.animatedValue as Float
                }
                animator.start()
            } else {
                binding.animationLottie.makeGone()
            }
        }

        /**
         * Uses bindingAdapterPosition at tap time, not the position given to bind, so the item
         * passed on matches the current list.
         */
        override fun onClick(v: View) {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val item = currentList[position]
                onClick(item, position)
            }
        }
    }
}
