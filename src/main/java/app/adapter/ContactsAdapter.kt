/*
 * Feeds a RecyclerView with contact rows, section titles and in-app user rows, picking a holder
 * and layout from the ordinal of each item's ContactItemType. Rows are ContactViewData values:
 * each state change builds a new list of copies and passes it to submitList, and ItemDiffCallback
 * decides which rows rebind. Tapping a row's button reports the item and position through onClick,
 * then marks that row as loading. The caller later clears that state through deselectAll, refresh,
 * markLoadingAsInvited or removeLoadingItems. The dark mode and limit flags live in the adapter,
 * not in the items.
 */
package app.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.data.model.ContactItemType
import app.data.model.ContactViewData
import app.data.model.InAppUserData
import app.databinding.IconTextBinding2
import app.databinding.ProgressCardBinding
import app.model.NoteitLocalContact as LocalContact
import app.model.avatarUrl
import app.prefs.UserPreferences
import app.ui.util.createCdnRequest
import app.ui.util.BounceTouchListener
import app.ui.util.NoteitName
import app.ui.util.initials
import app.ui.util.disable
import app.ui.util.enable
import app.ui.util.getThemeAttrData
import app.ui.util.getThemeColorStateList
import app.ui.util.hide
import app.ui.util.setSafeClickListener
import app.ui.util.show
import app.ui.util.withAlpha
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Takes the preferences object used to build avatar requests for in-app users, and the callback
 * run when a row's add or invite button is tapped.
 */
class ContactsAdapter(
    private val simplePreferences: UserPreferences,
    private val onClick: (item: ContactViewData, position: Int) -> Unit
) : ListAdapter<ContactViewData, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * One listener instance is shared by the add buttons of every contact and in-app user holder.
     */
    private val touchAnimator = BounceTouchListener()

    /**
     * Once set to true it is never set back to false, so dark styling stays for the adapter's
     * lifetime.
     */
    private var darkMode : Boolean = false

    /**
     * Read only by in-app user rows, where it blocks the tap handler and dims and disables the
     * button.
     */
    private var limitReached: Boolean = false

    fun enableDarkMode() {
        darkMode = true
        // The flag is not part of any item, so the diff would see no change; a full rebind is
        // needed to restyle rows already on screen.
        notifyDataSetChanged()
    }

    fun setLimitReached(reached: Boolean) {
        limitReached = reached
        // As with dark mode, the flag is outside the items, so every row is rebound to update the
        // in-app user buttons.
        notifyDataSetChanged()
    }

    fun removeLoadingItems() {
        // Drops every row still in the loading state entirely rather than resetting it. For
        // example, a list [A, B(loading), C] becomes [A, C].
        submitList(currentList.map { it.copy() }.filterNot { it.isLoading }.toList())
    }

    /** Shows the rows afresh after a request was answered: the tapped rows stop loading. */
    fun refresh() {
        // Clearing the loading flag on every row is what stops the spinners.
        deselectAll()
    }

    fun deselectAll() {
        // Every row gets isLoading = false, so a tapped row returns to its normal button. Rows
        // that did not change compare equal in ItemDiffCallback and are not rebound.
        submitList(currentList.map { it.copy(isLoading = false) })
    }

    fun markLoadingAsInvited() {
        // Each loading row becomes an invite row, so it is dimmed and shows the image button on
        // rebind. All other rows are copied unchanged so a fresh list reaches submitList.
        val updatedList = currentList.map { item ->
            if (item.isLoading) {
                item.copy(isInvite = true, isLoading = false)
            } else {
                item.copy()
            }
        }
        submitList(updatedList)
    }

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal is the view type, and onCreateViewHolder and onBindViewHolder map it
        // back through the same ordinals. Reordering the enum is therefore harmless, but a new
        // constant needs a branch in both methods.
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is safe because onCreateViewHolder built the holder for this same view type. A
        // type with no branch here is left unbound.
        when (getItemViewType(position)) {
            ContactItemType.CONTACT.ordinal -> (holder as ContactViewHolder).bind(position)
            ContactItemType.TITLE.ordinal -> (holder as TitleViewHolder).bind(position)
            ContactItemType.IN_APP_USER.ordinal -> (holder as InAppUserViewHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ContactItemType.CONTACT.ordinal -> {
                val binding = ProgressCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ContactViewHolder(binding)
            }
            ContactItemType.IN_APP_USER.ordinal -> {
                // In-app users reuse the same card layout as phone contacts, but with their own
                // holder.
                val binding =
                    app.databinding.ProgressCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                InAppUserViewHolder(binding)
            }
            ContactItemType.TITLE.ordinal -> {
                val binding = app.databinding.IconTextBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TitleViewHolder(binding)
            }
            else -> {
                // Reached only for an enum constant that has no layout branch above.
                throw IllegalStateException("Unsupported adapter type")
            }
        }
    }

    /**
     * Binds a phone contact row: the name, an avatar (photo, initials or placeholder), add or
     * invite styling, and a spinner while the tapped request is pending.
     */
    inner class ContactViewHolder(
        private val binding: ProgressCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context = binding.root.context

        /**
         * The listener is attached once per holder, not in bind. The handler therefore reads the
         * current adapterPosition at tap time, because the holder is reused for other rows.
         */
        init {
            val addButton = binding.btnAdd
            addButton.setSafeClickListener { view ->
                handleAddClick(view)
            }
            touchAnimator.animate(addButton, 0.05f)
        }

        private fun handleAddClick(view: View) {
            // NO_POSITION means the row is being removed or the layout is pending, so the tap is
            // ignored.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val item: ContactViewData? = getItem(adapterPosition)
            if (item != null) {
                // A row that is already loading ignores further taps, so onClick fires only once
                // per pending request.
                if (item.isLoading) return
                onClick(item, adapterPosition)
            }
            // Copies every row and sets isLoading only at the tapped index. Because the result is
            // a new list, ListAdapter runs the diff, and only that row rebinds to show the
            // spinner.
            val updatedList = currentList.mapIndexed { index, contactItem ->
                if (index == position) contactItem?.copy(isLoading = true) else contactItem?.copy()
            }
            submitList(updatedList)
        }

        fun bind(position: Int) {
            val item = getItem(position)
            val contact = item.contact ?: return
            // With a non-blank last name both parts are joined and trimmed, so first = null and
            // last = "Lopez" gives "Lopez". Otherwise only firstName is shown.
            val fullName = if (!contact.lastName.isNullOrBlank())
                "${contact.firstName ?: ""} ${contact.lastName}".trim()
            else contact.firstName
            binding.txtName.text = fullName
            bindAvatar(contact)

            // Each branch sets the tint, texts and both alpha values. A recycled view from the
            // other state therefore never keeps the previous row's dimming or labels.
            if (item.isInvite) {
                binding.txtButton.text = context.getString(R.string.action_invite)
                if (darkMode) {
                    binding.btnAdd.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
                } else {
                    binding.btnAdd.backgroundTintList = getThemeColorStateList(context)
                }
                binding.txtSubtitle.text = context.getString(R.string.subtitle_not_on_noteit)
                // Invite rows, for people not on the app, are drawn at 60% opacity to set them
                // apart from addable contacts.
                binding.contentLayer.alpha = 0.6f
                binding.backgroundLayer.alpha = 0.6f
            } else {
                binding.txtButton.text = context.getString(R.string.action_add)
                if (darkMode) {
                    binding.btnAdd.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
                } else {
                    binding.btnAdd.backgroundTintList = ColorStateList.valueOf(getThemeAttrData(context.theme))
                }
                binding.txtSubtitle.text = context.getString(R.string.contact_not_added_yet)
                binding.contentLayer.alpha = 1f
                binding.backgroundLayer.alpha = 1f
            }

            // While loading, only the progress indicator stays visible. Otherwise the invite state
            // decides between the image button and the emoji, and the label is always shown.
            if (item.isLoading) {
                binding.txtEmoji.hide()
                binding.txtButton.hide()
                binding.imageButton.hide()
                binding.progressLoading.show()
            } else {
                if (item.isInvite) {
                    binding.imageButton.show()
                    binding.txtEmoji.hide()
                } else {
                    binding.txtEmoji.show()
                    binding.imageButton.hide()
                }
                binding.txtButton.show()
                binding.progressLoading.hide()
            }

            // Set text colors if in dark mode
            if (darkMode) {
                binding.txtName.setTextColor(Color.WHITE)
                binding.txtSubtitle.setTextColor(Color.WHITE)
            }
        }

        private fun bindAvatar(contact: LocalContact) {
            // A local photo URI takes priority over the avatar URL. Blank strings count as
            // missing, so a contact with neither falls through to the initials.
            val photoUri = when {
                !contact.photoUri.isNullOrBlank() -> contact.photoUri
                !contact.avatarUrl.isNullOrBlank() -> contact.avatarUrl
                else -> null
            }
            if (photoUri != null) {
                binding.imagePlaceholder.hide()
                binding.imageProfile.show()
                binding.txtInitials.hide()
                Glide.with(context)
                    .load(photoUri)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            Log.d("GLIDE_LOAD_FAILED_ADAPTER", e?.message ?: "null message")
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.imageProfile.setImageDrawable(resource)
                            return true
                        }
                    })
                    .into(binding.imageProfile)
            } else if (!contact.firstName.isNullOrBlank()) {
                binding.txtInitials.text =
                    NoteitName(contact.firstName!!, contact.lastName ?: "").initials
                binding.txtInitials.show()
                if (darkMode) {
                    binding.txtInitials.setBackgroundColor(Color.parseColor("#15FFFFFF"))
                    binding.txtInitials.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    binding.txtInitials.setBackgroundColor(getThemeAttrData(context.theme).withAlpha(10))
                    binding.txtInitials.setTextColor(getThemeAttrData(context.theme))
                }
                binding.imagePlaceholder.hide()
                binding.imageProfile.hide()
            } else {
                // With neither an image nor a first name, the generic placeholder is shown.
                binding.imagePlaceholder.show()
                binding.imageProfile.hide()
                binding.txtInitials.hide()
            }
        }
    }

    /**
     * Decides how list changes animate and which rows rebind after each submitList.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<ContactViewData>() {
        override fun areItemsTheSame(
            oldItem: ContactViewData,
            newItem: ContactViewData
        ): Boolean {
            // Rows are the same item when their contacts share a localId.
            return oldItem.contact?.localId == newItem.contact?.localId
        }

        override fun areContentsTheSame(
            oldItem: ContactViewData,
            newItem: ContactViewData
        ): Boolean {
            // Covers every item field that the holders read, including isLoading and isInvite.
            // Toggling either flag therefore makes the row rebind, while plain copies with equal
            // fields do not.
            return oldItem.contact?.firstName == newItem.contact?.firstName &&
                    oldItem.contact?.lastName == newItem.contact?.lastName &&
                    oldItem.contact?.photoUri == newItem.contact?.photoUri &&
                    oldItem.contact?.avatarUrl == newItem.contact?.avatarUrl &&
                    oldItem.type == newItem.type &&
                    oldItem.isInvite == newItem.isInvite &&
                    oldItem.inAppUserData?.firebaseId == newItem.inAppUserData?.firebaseId &&
                    oldItem.titleData?.title == newItem.titleData?.title &&
                    oldItem.isLoading == newItem.isLoading
        }
    }

    /**
     * Binds a section header row: the label text, an optional icon, and a fixed text and icon
     * color chosen by dark mode.
     */
    inner class TitleViewHolder(
        private val binding: IconTextBinding2
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context = binding.root.context


        fun bind(position: Int) {
            val item = getItem(position)
            val title = item.titleData
            // With no titleData the label is cleared, but the icon keeps whatever image the
            // recycled view already had.
            binding.label.text = title?.title
            if (title != null) {
                binding.icon.setImageResource(title.iconId)
            }

            // The same color is applied to the label and tinted onto the icon. Dark mode uses
            // white with the withAlpha(75) adjustment.
            if (darkMode) {
                val color = Color.WHITE.withAlpha(75)
                binding.label.setTextColor(color)
                binding.icon.setImageTintList(ColorStateList.valueOf(color))
            } else {
                binding.label.setTextColor(Color.parseColor("#4D4D4D"))
                binding.icon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#4D4D4D")))
            }
        }
    }

    /**
     * Binds a row for a user found in the app. It works like ContactViewHolder but takes its data
     * from inAppUserData, can offer a share action, and honors limitReached.
     */
    inner class InAppUserViewHolder(private val binding: ProgressCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val context = binding.root.context

        init {
            val addButton = binding.btnAdd
            addButton.setSafeClickListener { view ->
                handleAddClick(view)
            }
            touchAnimator.animate(addButton, 0.05f)
        }

        private fun handleAddClick(view: View) {
            // When the limit is reached, taps are ignored before any position or loading checks.
            // This happens alongside the button being disabled in bind.
            if (limitReached) return
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val item: ContactViewData? = getItem(adapterPosition)
            if (item != null) {
                if (item.isLoading) return
                onClick(item, adapterPosition)
            }
            // Same rebuild as for contacts: a new list in which only the tapped index is marked
            // loading.
            val updatedList = currentList.mapIndexed { index, contactItem ->
                if (index == position) contactItem?.copy(isLoading = true) else contactItem?.copy()
            }
            submitList(updatedList)
        }

        fun bind(position: Int) {
            val item = getItem(position)
            val userData = item.inAppUserData
            val displayName = userData?.displayName
            val firstName = userData?.firstName
            val lastName = userData?.lastName

            // The first non-blank source wins. For example, displayName "" with firstName "Ana"
            // and lastName null skips the first two branches and gives "Ana". With no usable name
            // at all, a fallback string resource is shown.
            val name = when {
                !displayName.isNullOrBlank() -> displayName
                !lastName.isNullOrBlank() -> "${firstName ?: ""} $lastName".trim()
                !firstName.isNullOrBlank() -> firstName
                else -> context.getString(R.string.whoops_your_contact_has_no_name)
            }
            binding.txtName.text = name
            bindAvatar(userData, simplePreferences)

            if (item.isInvite) {
                if (darkMode) {
                    binding.btnAdd.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
                } else {
                    binding.btnAdd.backgroundTintList = getThemeColorStateList(context)
                }
                // For an invite row, a user flagged as coming from a friend gets share text and a
                // share icon. Any other invite row gets the invite text and the add icon.
                if (userData?.isFromFriend == true) {
                    binding.txtSubtitle.text = context.getString(R.string.not_a_noteit_in_app_user_message)
                    binding.txtButton.text = context.getString(R.string.share)
                    binding.imageButton.setImageResource(R.drawable.ic_action_share)
                } else {
                    binding.txtSubtitle.text = context.getString(R.string.subtitle_not_on_noteit)
                    binding.txtButton.text = context.getString(R.string.action_invite)
                    binding.imageButton.setImageResource(R.drawable.ic_add)
                }

                binding.contentLayer.alpha = 0.6f
                binding.backgroundLayer.alpha = 0.6f

            } else {
                // The image button's drawable is not reset in this branch, but it is hidden for
                // non-invite rows further down.
                binding.txtButton.text = context.getString(R.string.action_add)

                if (darkMode) {
                    binding.btnAdd.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
                } else {
                    binding.btnAdd.backgroundTintList = ColorStateList.valueOf(getThemeAttrData(context.theme))
                }
                binding.txtSubtitle.text = context.getString(R.string.contact_not_added_yet)
                binding.contentLayer.alpha = 1f
                binding.backgroundLayer.alpha = 1f

            }

            if (item.isLoading) {
                binding.txtEmoji.hide()
                binding.txtButton.hide()
                binding.imageButton.hide()
                binding.progressLoading.show()
            } else {
                if (item.isInvite) {
                    binding.imageButton.show()
                    binding.txtEmoji.hide()
                } else {
                    binding.txtEmoji.show()
                    binding.imageButton.hide()
                }
                binding.txtButton.show()
                binding.progressLoading.hide()
            }

            if (darkMode) {
                binding.txtName.setTextColor(Color.WHITE)
                binding.txtSubtitle.setTextColor(Color.WHITE)
            }

            // Both the alpha and the enabled state are set in each branch, so a recycled view
            // never keeps a disabled button from an earlier bind.
            if (limitReached) {
                binding.btnAdd.alpha = 0.3f
                binding.btnAdd.disable()
            } else {
                binding.btnAdd.alpha = 1f
                binding.btnAdd.enable()
            }
        }

        private fun bindAvatar(userData: InAppUserData?, simplePreferences: UserPreferences) {
            val avatarUrl = userData?.avatarUrl
            if (!avatarUrl.isNullOrBlank()) {
                binding.imagePlaceholder.hide()
                binding.txtInitials.hide()
                binding.imageProfile.show()

                // The avatar URL is not loaded directly; the request built from it by
                // createCdnRequest on the preferences is what Glide receives.
                val request = simplePreferences.createCdnRequest(avatarUrl)

                Glide.with(context)
                    .load(request)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)

                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            Log.d("GLIDE_LOAD_FAILED_ADAPTER", e?.message ?: "null message")
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.imageProfile.setImageDrawable(resource)
                            return true
                        }
                    })
                    .into(binding.imageProfile)
            } else if (!userData?.firstName.isNullOrBlank()) {
                binding.txtInitials.text = NoteitName(
                    userData?.firstName!!,
                    userData.lastName ?: ""
                ).initials
                binding.txtInitials.show()
                if (darkMode) {
                    binding.txtInitials.setBackgroundColor(Color.parseColor("#15FFFFFF"))
                    binding.txtInitials.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    binding.txtInitials.setBackgroundColor(getThemeAttrData(context.theme).withAlpha(10))
                    binding.txtInitials.setTextColor(getThemeAttrData(context.theme))
                }
                binding.imagePlaceholder.hide()
                binding.imageProfile.hide()
            } else if (!userData?.displayName.isNullOrBlank()) {
                // Only the first and last words are used, e.g. "Ana Maria Lopez" gives
                // NoteitName("Ana", "Lopez"); a single word "Ana" is passed as both first and last
                // name.
                val displaySplit = userData?.displayName?.split(" ") ?: return
                // String.split always returns at least one element, so firstOrNull yields a value
                // here, and a single word ends up as both first and last.
                val firstName = displaySplit.firstOrNull() ?: return
                val lastName = displaySplit.lastOrNull()
                binding.txtInitials.text =
                    NoteitName(firstName, lastName ?: "").initials
                binding.txtInitials.show()
                if (darkMode) {
                    binding.txtInitials.setBackgroundColor(Color.parseColor("#15FFFFFF"))
                    binding.txtInitials.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    binding.txtInitials.setBackgroundColor(getThemeAttrData(context.theme).withAlpha(10))
                    binding.txtInitials.setTextColor(getThemeAttrData(context.theme))
                }
                binding.imagePlaceholder.hide()
                binding.imageProfile.hide()
            } else {
                // With no avatar and no usable name, the placeholder is shown.
                binding.imagePlaceholder.show()
                binding.txtInitials.hide()
                binding.imageProfile.hide()
            }
        }
    }
}
