/*
 * Lists notes being sent to friends, giving each note one of three row layouts: uploading
 * (progress bar and cancel button), finished (tap to share) or failed (retry or delete). Taps
 * reach the caller through the four callbacks, each with the tapped note. The adapter never
 * changes the list itself; the caller replaces it with submitList. NoteDiffCallback and the
 * payload bind work together so that a change in upload progress alone updates just the progress
 * bar and cancel button, while other changes rebind the whole row. Thumbnails load through Glide
 * from a cached local file or a remote URL, and the friends row is filled from friendsLiveData's
 * current value.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheStrategy
import app.callback.OneArgCallback
import app.data.model.FriendsViewData
import app.databinding.FriendsCardBinding
import app.databinding.InfoCardBinding
import app.databinding.SelectedFriendsBaseBinding
import app.model.NoteWithTags
import app.model.DralaViaType
import app.prefs.UserPreferences
import app.ui.util.BounceTouchListener
import app.ui.util.createCdnRequest
import app.ui.util.hide
import app.ui.util.show
import app.util.DensityUtils
import app.widget.CacheManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import me.valnerix.noteit.presentation.component.SelectedFriendsComponent
import java.io.File

class SendNoteAdapter(
    private val simplePreferences: UserPreferences,
    private val cacheManager: CacheManager,
    private val friendsLiveData: LiveData<FriendsViewData?>,
    private val onShare: OneArgCallback<NoteWithTags>,
    private val onRetry: OneArgCallback<NoteWithTags>,
    private val onDelete: OneArgCallback<NoteWithTags>,
    private val onCancel: OneArgCallback<NoteWithTags>
) : ListAdapter<NoteWithTags, RecyclerView.ViewHolder>(NoteDiffCallback()) {

    /**
     * One listener is shared by all holders. Uploading and finished holders register their tap
     * target with it once, in init.
     */
    val touchFeedback = BounceTouchListener()

    /**
     * Failed takes precedence over finished, so a note with isFailed true and pendingType FINISHED
     * gets TYPE_FAILED_NOTE. Every other pending state counts as uploading.
     */
    override fun getItemViewType(position: Int): Int {
        val note = currentList[position]
        return when {
            note.isFailed -> TYPE_FAILED_NOTE
            note.pendingType == DralaViaType.FINISHED -> TYPE_FINISHED_NOTE
            else -> TYPE_UPLOADING_NOTE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Casts by the same type that onCreateViewHolder used for this position, so each holder
        // matches its cast.
        when (getItemViewType(position)) {
            TYPE_UPLOADING_NOTE -> (holder as UploadingNoteViewHolder).bind(position)
            TYPE_FINISHED_NOTE -> (holder as FinishedNoteViewHolder).bind(position)
            TYPE_FAILED_NOTE -> (holder as FailedNoteViewHolder).bind(position)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A progress payload on a row that is still uploading runs only updateProgress, which
        // leaves the thumbnail and friends row untouched. Every other case goes to super, which
        // runs the full bind above.
        if (
            getItemViewType(position) == TYPE_UPLOADING_NOTE &&
            payloads.isNotEmpty() &&
            payloads.any { it == PAYLOAD_PROGRESS }
        ) {
            (holder as UploadingNoteViewHolder).updateProgress(position)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    private fun getNoteAt(position: Int): NoteWithTags = getItem(position)

    private fun loadRemoteThumbnail(imageView: ImageView, note: NoteWithTags) {
        // With no drawing URL nothing is requested and the view is cleared.
        note.drawing?.url?.let { url ->
            val request = simplePreferences.createCdnRequest(url)
            // Crops to fill the view and rounds the corners by 8 dp converted to pixels. Local
            // files get the same transform, so both sources look alike.
            Glide.with(imageView.context)
                .load(request)
                .transform(
                    CenterCrop(),
                    RoundedCorners(DensityUtils.dpToPx(8f).toInt())
                )
                .diskCacheStrategy(CacheStrategy.DEFAULT)
                .into(imageView)
        } ?: Glide.with(imageView.context).clear(imageView)
    }

    /**
     * Picks the source in this order. A note with a local image that already has a drawing URL
     * loads remotely. Otherwise the cached file at the note's localId path is used if it exists.
     * Otherwise the remote load runs, which clears the view when there is no URL. For example, a
     * note with no URL yet but a cached file shows the file.
     */
    private fun loadThumbnail(imageView: ImageView, note: NoteWithTags) {
        val imageFile = File(cacheManager.getCachePath(note.localId))
        when {
            note.hasLocalImage && note.drawing?.url != null -> {
                loadRemoteThumbnail(imageView, note)
            }

            imageFile.exists() -> {
                Glide.with(imageView.context)
                    .load(imageFile)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(DensityUtils.dpToPx(8f).toInt())
                    )
                    .diskCacheStrategy(CacheStrategy.DEFAULT)
                    .into(imageView)
            }

            else -> {
                loadRemoteThumbnail(imageView, note)
            }
        }
    }

    fun bindFriends(componentFriends: SelectedFriendsComponent, currentNote: NoteWithTags) {
        // Reads the LiveData value once per bind without observing it, so a later change to the
        // friends list appears only when rows are bound again. A null value, or no matching
        // firebaseId, leaves the list null or empty. One match hides the row, while three matches
        // show those three.
        val selectedFriends = friendsLiveData.value?.friends?.filter {
            currentNote.friendIds.contains(it.friend?.firebaseId)
        }

        // The friends row is only shown when the note goes to more than one friend
        if (selectedFriends.isNullOrEmpty() || selectedFriends.size <= 1) {
            componentFriends.hide()
        } else {
            // mapNotNull drops entries whose friend is null before they reach the component.
            val friends = selectedFriends.mapNotNull { it.friend }
            componentFriends.updateFriends(friends, simplePreferences)
            componentFriends.show()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only the three type constants from getItemViewType can arrive here. Any other value
        // throws.
        return when (viewType) {
            TYPE_UPLOADING_NOTE -> UploadingNoteViewHolder(
                SelectedFriendsBaseBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            )

            TYPE_FINISHED_NOTE -> FinishedNoteViewHolder(
                FriendsCardBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            )

            TYPE_FAILED_NOTE -> FailedNoteViewHolder(
                InfoCardBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            )

            else -> throw IllegalStateException("Unsupported send note adapter item type")
        }
    }

    inner class UploadingNoteViewHolder(
        private val binding: SelectedFriendsBaseBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.btnCancel.setOnClickListener(this)
            touchFeedback.animate(binding.btnCancel)
        }

        fun bind(position: Int) {
            val note = getNoteAt(position)

            loadThumbnail(binding.uploadImageNote, note)

            binding.progressBar.progress = note.progress
            updateProgress(position)
            bindFriends(binding.componentSelectedFriends, note)
        }

        /**
         * Called both by full binds and by progress-only payload binds, so it touches only the
         * progress bar and the cancel button. isCancelable is nullable, and null hides the button
         * just as false does.
         */
        fun updateProgress(position: Int) {
            val note = getNoteAt(position)

            binding.progressBar.progress = note.progress

            if (note.isCancelable == true) {
                binding.btnCancel.show()
                binding.btnCancel.alpha = 1f
            } else {
                binding.btnCancel.hide()
                binding.btnCancel.alpha = 0f
            }
        }

        override fun onClick(v: View) {
            val position = bindingAdapterPosition
            // -1 is RecyclerView.NO_POSITION, which is returned while the row is being removed or
            // rebound after a list change. getItem would throw on it.
            if (position == -1) return
            val note = getNoteAt(position)

            // Only the cancel button is registered with this listener, so this check matches just
            // that view.
            if (v == binding.btnCancel) {
                onCancel(note)
            }
        }
    }

    inner class FinishedNoteViewHolder(
        private val binding: FriendsCardBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            // viewShare is the card's root, so a tap anywhere on the card shares the note.
            binding.viewShare.setOnClickListener(this)
            touchFeedback.animate(binding.viewShare)
        }

        fun bind(position: Int) {
            val note = getNoteAt(position)

            loadThumbnail(binding.uploadImageNote, note)
            bindFriends(binding.componentSelectedFriends, note)
        }

        override fun onClick(view: View) {
            val position = bindingAdapterPosition
            if (position == -1) return
            val note = getNoteAt(position)

            onShare(note)
        }
    }

    inner class FailedNoteViewHolder(
        private val binding: InfoCardBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            // There are two separate targets: containerLayout retries the note and rootLayout
            // deletes it. onClick tells them apart by the view it receives.
            binding.containerLayout.setOnClickListener(this)
            binding.rootLayout.setOnClickListener(this)
        }

        /**
         * Failed rows show only the thumbnail. No friends row is bound for them.
         */
        fun bind(position: Int) {
            val note = getNoteAt(position)

            loadThumbnail(binding.uploadImageNote, note)
        }

        override fun onClick(view: View) {
            val position = bindingAdapterPosition
            if (position == -1) return
            val note = getNoteAt(position)

            when (view) {
                binding.containerLayout -> {
                    onRetry(note)
                }

                binding.rootLayout -> {
                    onDelete(note)
                }
            }
        }
    }

    class NoteDiffCallback : DiffUtil.ItemCallback<NoteWithTags>() {
        /**
         * Only progress and the drawing URL are compared, so a change to one of them is what makes
         * DiffUtil update a row in place.
         */
        override fun areContentsTheSame(
            oldItem: NoteWithTags,
            newItem: NoteWithTags
        ): Boolean =
            oldItem.progress == newItem.progress
                && oldItem.drawing?.url == newItem.drawing?.url

        /**
         * Requires the same localId, the same failed flag, and no move into FINISHED. If the old
         * note is uploading and the new one is FINISHED, this returns false, so DiffUtil removes
         * the old row and inserts a new finished one. If the old note is FINISHED, the result
         * depends only on the first two checks.
         */
        override fun areItemsTheSame(
            oldItem: NoteWithTags,
            newItem: NoteWithTags
        ): Boolean =
            oldItem.localId == newItem.localId
                && oldItem.isFailed == newItem.isFailed
                && (oldItem.pendingType == DralaViaType.FINISHED
                || newItem.pendingType != DralaViaType.FINISHED)

        /**
         * Runs only for pairs that are the same item with different contents. A note with a local
         * image whose URL changed gets null, which means a full rebind that reloads the thumbnail.
         * Otherwise a progress change, for example 40 to 60, gets PAYLOAD_PROGRESS and only
         * updateProgress runs.
         */
        override fun getChangePayload(
            oldItem: NoteWithTags,
            newItem: NoteWithTags
        ): Any? = when {
            oldItem.hasLocalImage &&
                    oldItem.drawing?.url != newItem.drawing?.url -> null

            oldItem.progress != newItem.progress -> PAYLOAD_PROGRESS

            else -> null
        }
    }

    companion object {

        /**
         * View types returned by getItemViewType and matched in onCreateViewHolder and
         * onBindViewHolder.
         */
        private const val TYPE_UPLOADING_NOTE = 0
        private const val TYPE_FINISHED_NOTE = 1
        private const val TYPE_FAILED_NOTE = 2

        /**
         * The value getChangePayload returns for a progress change, and the one the payload bind
         * looks for.
         */
        private const val PAYLOAD_PROGRESS = 0
    }
}

// The row views under the names this adapter reads them by (the bindings carry the layouts' names).
private val SelectedFriendsBaseBinding.btnCancel get() = closeImage
private val SelectedFriendsBaseBinding.uploadImageNote get() = thumbnailImage
private val SelectedFriendsBaseBinding.componentSelectedFriends get() = friendsComponent
private val FriendsCardBinding.viewShare get() = rootLayout
/**
 * Finished rows draw their thumbnail into iconView, which loadThumbnail fills the same way it
 * fills the uploading row's thumbnailImage.
 */
private val FriendsCardBinding.uploadImageNote get() = iconView
private val FriendsCardBinding.componentSelectedFriends get() = selectedFriend
