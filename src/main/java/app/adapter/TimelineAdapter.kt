/*
 * Shows a mixed timeline of drawings, streak cards, pending uploads, note cards, comments and
 * spacers in a RecyclerView, with ListAdapter diffing each submitted list through DiffCallback.
 * Each FeedItem reports its own view type. onCreateViewHolder maps that type to a binding and
 * holder, and onBindViewHolder uses it to cast the holder and call the matching bind method with
 * the adapter position. Holders read the item again with getItem both when binding and when
 * clicked, and wrap it as a TimelineItem or pass the raw FeedItem to the constructor callbacks.
 * Shared adapter helpers apply header colors, timestamps and Glide images, and the mutable
 * contentVisible flag is read at every timestamp bind.
 */
package app.adapter

import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.ui.util.updateConstraintParams
import com.bumptech.glide.load.model.GlideUrl
import blur.BlurBuilder
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.callback.OneArgCallback
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import app.core.ContextUtils
import app.data.model.FriendsViewData
import app.databinding.CardListBinding2
import app.databinding.ExpandableCardBinding
import app.databinding.NoteItemBinding
import app.databinding.PlainBinding
import app.ffmpeg.monitor.DateFormats
import app.model.FeedItem
import app.model.NoteEntry
import app.model.TimelineItem
import app.prefs.UserPreferences
import app.ui.util.BounceTouchListener
import app.ui.util.createCdnRequest
import app.ui.util.NoteitName
import app.ui.util.getThemeColor
import app.ui.util.getThemeColorStateList
import app.ui.util.fromHtml
import app.ui.util.hide
import app.ui.util.makeGone
import app.ui.util.makeVisibleInteractive
import app.ui.util.show
import app.ui.util.withAlpha
import com.bumptech.glide.load.DataSource
import app.widget.CacheManager

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.google.firebase.Timestamp
import com.google.gson.Gson

import java.io.File

import me.valnerix.noteit.R
import me.valnerix.noteit.domain.model.Drawing
import me.valnerix.noteit.data.model.ThreadsComment

/**
 * Takes preferences, used for CDN requests, stored names and the friends cache, and a CacheManager
 * that maps pending notes to local files. onClick and onLongClick receive drawing, streak, note
 * and comment rows. onRetry fires only for a pending upload row, and onRepair fires only from a
 * streak card's repair button.
 */
class TimelineAdapter(
    simplePreferences: UserPreferences,
    private val cacheManager: CacheManager,
    private val onClick: OneArgCallback<TimelineItem>,
    private val onRetry: OneArgCallback<FeedItem.DralaViaItem>,
    private val onRepair: OneArgCallback<TimelineItem>,
    private val onLongClick: OneArgCallback<TimelineItem>
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(DiffCallback()) {

private val preferences: UserPreferences = simplePreferences
/**
 * One listener instance is shared by all holders, and each holder registers its views in init, so
 * every view is set up once per holder rather than on each bind.
 */
val touchFeedback = BounceTouchListener()
/**
 * Formats the Firebase timestamps shown in the date and time labels by bindTimestamp.
 */
private val dateFormatter = DateFormats()
private val spacerItem = FeedItem.EmptyItem()
    /**
     * Read only during binding: true gives every read indicator full opacity, while false makes it
     * invisible but keeps its space in the layout. Rows already on screen keep the old look until
     * they are rebound, for example through refreshItems.
     */
    var contentVisible: Boolean = false

    /**
     * Fills the date and time labels of any row and sets the read indicator and date visibility.
     * It reads the read flag itself through getItem(currentItemPosition), so callers must pass the
     * position the holder is being bound at.
     */
    private fun bindTimestamp(
        monthTextView: TextView,
        dayTextView: TextView,
        readIndicator: LinearLayoutCompat,
        dateFromFirebase: Timestamp?,
        currentItemPosition: Int
    ) {
        val isItemRead = getItem(currentItemPosition).isRead()

        // A null timestamp leaves both labels with whatever text the recycled view held before.
        if (dateFromFirebase != null) {
            // Both formatted strings are lowercased, so month names and any AM/PM marker appear in
            // lower case.
            monthTextView.text = dateFormatter.formatTimestamp(dateFromFirebase, DateFormats.monthDayPattern).lowercase()
            dayTextView.text = dateFormatter.formatTimestamp(dateFromFirebase, DateFormats.timePattern).lowercase()
        }

        if (contentVisible) {
            readIndicator.alpha = 1F
        } else {
            readIndicator.alpha = 0F
        }

        // The month and day label is shown only for read items, and for unread ones it is removed
        // from layout with makeGone.
        if (isItemRead) {
            monthTextView.makeVisibleInteractive()
        } else {
            monthTextView.makeGone()
        }
    }

    /**
     * Loads a drawing's remote image through the blurring path of loadImageInto. The thumbnail URL
     * is preferred and the full URL is the fallback. If createCdnRequest gives null, nothing is
     * loaded.
     */
    private fun loadDrawingImage(
        imageView: ImageView,
        drawing: Drawing
    ) {
        val imageUrl = drawing.thumbUrl ?: drawing.url
        val cdnImage: GlideUrl = preferences.createCdnRequest(imageUrl) ?: return
        loadImageInto(imageView, cdnImage)
    }

    /**
     * Picks the URL the same way as loadDrawingImage. Only drawings whose isNoteArchived() returns
     * true get the blurred bitmap path. Both false and null take a plain Glide load with automatic
     * disk caching and no listener, so those drawings are never blurred.
     */
    private fun loadDrawingPreview(
        imageView: ImageView,
        drawing: Drawing
    ) {
        val imageUrl = drawing.thumbUrl ?: drawing.url
        val cdnImage: GlideUrl = preferences.createCdnRequest(imageUrl) ?: return

        if (drawing.isNoteArchived() == true) {
            loadImageInto(imageView, cdnImage)
        } else {
            Glide.with(imageView.context)
                .load(cdnImage)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView)
        }
    }

    /**
     * model is either a CDN GlideUrl or a local File. The catch covers only errors thrown while
     * setting up the request; load failures arrive later through the listener.
     */
    private fun loadImageInto(target: ImageView, model: Any) {
        // asBitmap is needed because BlurRequestListener is a RequestListener of Bitmap and hands
        // the decoded bitmap to BlurBuilder.
        try {
            Glide
                .with(target.context)
                .asBitmap()
                .load(model)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(BlurRequestListener(target))
                .into(target)
        } catch (error: Exception) {
            // Setup failures are logged under the local pending note category whatever the model
            // was, including CDN URLs coming from loadDrawingImage.
            CrashLogger.logger.logException(
                error,
                ErrorCategory.GLIDE_LOCAL_PENDING_NOTE,
                "timeline adapter"
            )
        }
    }

    /**
     * Glide listener that, once a bitmap is ready, asks BlurBuilder to draw a blurred copy of it
     * into the same ImageView asynchronously. Both callbacks return false, so Glide still does its
     * normal handling: it sets the plain bitmap on the target, or passes a failure to the target's
     * error handling. A blur error is logged and does not stop Glide from setting the plain
     * bitmap.
     */
    class BlurRequestListener(private val view: ImageView) : RequestListener<Bitmap> {

        @SuppressLint("CheckResult")
        override fun onResourceReady(
            resource: Bitmap,
            model: Any?,
            target: Target<Bitmap>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            try {
                BlurBuilder.with(view.context)
                    .radius(5)
                    .sampling(2)
                    .async()
                    .from(resource)
                    .into(view)
            } catch (e: Exception) {
                CrashLogger.logger.logException(e, ErrorCategory.BLUR)
            }
            // Returning true here would tell Glide the resource was already handled, and it would
            // then not set the bitmap on the target.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }

    /**
     * Layout param margins are in pixels, so this is 8 px whatever the screen density. Drawing
     * headers apply it to txtTitle.
     */
    private fun applyDefaultTopMargin(layout: ConstraintLayout.LayoutParams) {
        layout.topMargin = 8
    }

    /**
     * Streak rows apply this to txtItem, so their headline gets no top margin.
     */
    private fun applyZeroTopMargin(layout: ConstraintLayout.LayoutParams) {
        layout.topMargin = 0
    }

    companion object {

    }

    /**
     * Finds the adapter position of the row with the given id. It tries drawing note ids first,
     * then comment ids, then pending upload note ids, then streak ids, and the first kind with a
     * match wins even if a later kind shares the id. Spacer and note feed items are never matched.
     * It returns 0 when nothing matches, so a miss gives the same result as a match on the first
     * row.
     */
    fun findPositionById(id: String): Int {
        val item = currentList.find { it is FeedItem.DrawingItem && it.note.id == id }
            ?: currentList.find { it is FeedItem.CommentItem && it.comment.id == id}
            ?: currentList.find { it is FeedItem.DralaViaItem && it.note.id == id }
            ?: currentList.find { it is FeedItem.StreakFeedItem && it.streakItem.getId() == id }

        return if (item != null) {
            currentList.indexOf(item)
        } else {
            0
        }
    }

    /**
     * map builds a new List object, which submitList needs because ListAdapter skips a submission
     * that is the very same list instance. The elements are the same instances, each marked read
     * in place, so the diff sees no change and the rows are rebound once the list is committed.
     */
    fun refreshItems() {
        // markAsRead is called on every existing element, so the items still held by the committed
        // list change before any diff runs.
        val newList = currentList.map { item ->
            item.markAsRead()
            item
        }

        // notifyItemRangeChanged runs in the commit callback, after newList has become
        // currentList, so the positions it rebinds match the new list.
        submitList(newList) { notifyItemRangeChanged(0, newList.size) }
    }

    /**
     * lineCount comes from the last layout of noteBody: a body that wraps to 2 lines shows the
     * decoration, and a body not yet laid out reports 0 and hides it.
     */
    fun updateCornerDecoration(binding: NoteItemBinding) {
        if (binding.noteBody.lineCount > 1) {
            binding.viewCornerDecoration.show()
        } else {
            binding.viewCornerDecoration.hide()
        }
    }

    /**
     * Binds a comment row: body text, an author label (the upper-cased "you" string for own
     * comments, the upper-cased sender name otherwise), colors chosen by ownership, and an avatar
     * or initials. isMine is compared with true, so null is treated like someone else's comment.
     */
    fun bindComment(binding: NoteItemBinding, currentComment: ThreadsComment) {
        val context = binding.root.context
        Log.d("CURRENT_TEXT", "${currentComment.commentText}")
        binding.noteBody.text = currentComment.commentText
        binding.noteAuthor.text = if (currentComment.isMine == true) context.getString(R.string.you).uppercase()
            else currentComment.name?.uppercase()

        val primaryColorId = ContextUtils.getPrimaryColorResourceId(context)
        val secondaryColorId = R.color.ps_black

        // Own comments use the theme's primary color at full author opacity for body and author
        // text. Other comments use ps_black, with the author dimmed to 0.7.
        val textColorResId = if (currentComment.isMine == true) {
            binding.noteAuthor.alpha = 1F
            primaryColorId
        } else {
            binding.noteAuthor.alpha = 0.7F
            secondaryColorId
        }

        // For own comments, the primary color passed through withAlpha(10) is composited over
        // opaque white, so the divider tint is an opaque color rather than a translucent one.
        // Other comments get the default button color.
        val dividerColor = if (currentComment.isMine == true) {
            ColorUtils.compositeColors(ContextCompat
                .getColor(context, primaryColorId).withAlpha(10), Color.WHITE)
        } else {
            ContextCompat.getColor(context, R.color.ps_default_button_color)
        }

        binding.noteBody.setTextColor(ContextCompat.getColor(context, textColorResId))
        binding.noteAuthor.setTextColor(ContextCompat.getColor(context, textColorResId))

        binding.leftDivider.backgroundTintList = ColorStateList.valueOf(dividerColor)
        binding.rightDivider.backgroundTintList = ColorStateList.valueOf(dividerColor)
        binding.colorIcon.backgroundTintList = ColorStateList.valueOf(dividerColor)
        binding.colorIcon.imageTintList = getThemeColorStateList(context)

        val userImage = currentComment.avatarUrl
        // A comment with an avatar URL goes straight to a CDN request. Only comments without one
        // fall through to the initials lookup below.
        if (userImage != null) {
            val cdnImage = preferences.createCdnRequest(userImage)
            binding.ownerComponent.setImageUrl(cdnImage)
        } else {
            // Without an avatar, initials are built instead. The friends cache JSON from
            // preferences is parsed again on every bind, and the sender is looked up among the
            // friends by Firebase id.
            val gson = Gson()
            var friendsDataFrozen: FriendsViewData? = null
            try {
                val savedFriendsData = preferences.getFriendsCache()
                friendsDataFrozen = gson.fromJson(savedFriendsData, FriendsViewData::class.java)
            } catch (_: Exception) {
                // A missing or unreadable cache leaves no friends to match
            }

            val matchingPartner = friendsDataFrozen?.getFriends()?.find { it.friend?.firebaseId == currentComment.senderFirebaseId  }
            var firstName = matchingPartner?.friend?.firstName
            var lastName = matchingPartner?.friend?.lastName

            Log.d("MATCH_LOG", "matching partner: $firstName")

            // When no friend matches and the sender is the signed-in user, the user's own stored
            // names are used. A matched friend with a null first name still gets the placeholder,
            // because this branch runs only when matchingPartner is null.
            if (matchingPartner == null && currentComment.senderFirebaseId == preferences.getUserId()) {
                firstName = preferences.getFirstName()
                lastName = preferences.getLastName()
                Log.d("MATCH_LOG", "me: $firstName")

            }

            // Initials need a first name, and a missing last name becomes an empty string. With no
            // first name at all, the placeholder is shown.
            if (firstName != null) {
                val name = NoteitName(firstName, lastName ?: "")
                binding.ownerComponent.setInitials(name.getInitials())
            } else {
                binding.ownerComponent.showPlaceholder()
            }
        }
    }

    /**
     * Fills the card header shared by drawing rows and in-progress upload rows. It sets the label
     * and typeface style, takes the background alpha from the note settings, and uses the friend's
     * upper-cased name as the title with the 8 px top margin.
     */
    fun bindDrawingHeader(binding: ExpandableCardBinding, currentItem: NoteEntry) {
        val context = binding.root.context
        binding.txtItem.text = currentItem.settings.label
        binding.txtItem.setTypeface(null, currentItem.settings.typefaceStyle)
        binding.viewBackground.alpha = currentItem.settings.alpha
        binding.txtTitle.text = currentItem.friendData.name?.uppercase()
        binding.txtTitle.updateConstraintParams { applyDefaultTopMargin(it) }

        val primaryColorId = ContextUtils.getPrimaryColorResourceId(context)
        val textColorResId: Int
        val surfaceColorResId: Int

        // A note of the current user uses the primary color for both text and background, with the
        // title at full opacity. A friend's note uses its own text and background color resources,
        // with the title dimmed to 0.7. Both are resource ids that ContextCompat.getColor resolves
        // below.
        if (currentItem.friendData.isMine) {
            binding.txtTitle.setAlpha(1.0f)
            textColorResId = primaryColorId
            surfaceColorResId = primaryColorId
        } else {
            binding.txtTitle.setAlpha(0.7f)
            textColorResId = currentItem.settings.textColorRes
            surfaceColorResId = currentItem.settings.backgroundColorRes
        }

        val secondaryTypefaceColor = textColorResId
        val surfaceColor = surfaceColorResId

        binding.txtItem.setTextColor(ContextCompat.getColor(context, secondaryTypefaceColor))
        binding.txtTitle.setTextColor(ContextCompat.getColor(context, secondaryTypefaceColor))
        binding.viewBackground.setBackgroundColor(ContextCompat.getColor(context, surfaceColor))
    }

    /**
     * Counts the committed list, the same list getItem reads from.
     */
    override fun getItemCount(): Int = currentList.size

    /**
     * The type comes from the item itself, and each value must equal one of the finder view types
     * handled in onCreateViewHolder, or creating the holder throws.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    /**
     * Each branch casts the holder to the class onCreateViewHolder made for that type. All casts
     * but the comment one are hard, so a mismatch throws ClassCastException, while the comment
     * branch skips binding instead.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            FeedItem.DrawingItem.finder.viewType -> {
                (holder as DrawingViewHolder).bindDrawing(position)
            }
            FeedItem.StreakFeedItem.finder.viewType -> {
                (holder as StreakViewHolder).bindStreak(position)
            }
            FeedItem.EmptyItem.finder.viewType -> {
                (holder as SpacerViewHolder).bindSpacer()
            }
            FeedItem.DralaViaItem.finder.viewType -> {
                (holder as LoadingViewHolder).bindLoading(position)
            }
            FeedItem.NoteFeedItem.finder.viewType -> {
                (holder as ValentinesViewHolder).bindValentines(position)
            }
            FeedItem.CommentItem.finder.viewType -> {
                (holder as? CommentViewHolder)?.bindComment(position)
            }
        }
    }

    /**
     * Drawing, streak and pending upload rows all inflate the same ExpandableCardBinding and
     * differ only in how their holders bind it. Views are inflated with attachToRoot false because
     * RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FeedItem.DrawingItem.finder.viewType -> {
                val binding = ExpandableCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                DrawingViewHolder(binding)
            }
            FeedItem.StreakFeedItem.finder.viewType -> {
                val binding = ExpandableCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                StreakViewHolder(binding)
            }
            FeedItem.EmptyItem.finder.viewType -> {
                val binding = PlainBinding.inflateDefault(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SpacerViewHolder(binding)
            }
            FeedItem.DralaViaItem.finder.viewType -> {
                val binding = ExpandableCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LoadingViewHolder(binding)
            }
            FeedItem.NoteFeedItem.finder.viewType -> {
                val binding = CardListBinding2.inflateDefault(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ValentinesViewHolder(binding)
            }
            FeedItem.CommentItem.finder.viewType -> {
                val binding = NoteItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CommentViewHolder(binding)
            }
            else -> throw IllegalStateException("Unsupported drawing adapter item type")
        }
    }

    /**
     * Holder for a finished drawing note. Listeners are set once in init, and at click time the
     * item is looked up again from bindingAdapterPosition, because the position it was bound at
     * can be stale after list changes.
     */
    inner class DrawingViewHolder(
        val binding: ExpandableCardBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {

        init {
            binding.cardviewItem.setOnClickListener(this)
            touchFeedback.animate(binding.cardviewItem, 0.06f)
            binding.cardviewItem.setOnLongClickListener(this)
        }

        /**
         * Binds the header first, then the preview if the note has a drawing, then the timestamp
         * from the drawing's creation time. A note without a drawing passes null to bindTimestamp,
         * which leaves the date labels unchanged.
         */
        fun bindDrawing(currentItemPosition: Int) {
            val item = getItem(currentItemPosition) as FeedItem.DrawingItem
            val currentNote = item.note
            val currentDrawing = currentNote.drawing

            this@TimelineAdapter.bindDrawingHeader(binding, currentNote)

            if (currentDrawing != null) {
                this@TimelineAdapter.loadDrawingPreview(binding.imageDrawing, currentDrawing)
            }

            this@TimelineAdapter.bindTimestamp(binding.txtDate, binding.txtTime, binding.llTime, currentDrawing?.createdAt, currentItemPosition)
        }

        /**
         * Clicks from views other than the card, or while the holder has no adapter position
         * (NO_POSITION), are ignored.
         */
        override fun onClick(v: View?) {
            val clickedPosition = bindingAdapterPosition
            if (clickedPosition != RecyclerView.NO_POSITION && v == binding.cardviewItem) {
                val item = getItem(clickedPosition) as FeedItem.DrawingItem
                this@TimelineAdapter.onClick.invoke(TimelineItem.DrawingItem(item))
            }
        }

        /**
         * Returning true consumes the long press, so no regular click follows it. Returning false
         * leaves the press unhandled.
         */
        override fun onLongClick(v: View?): Boolean {
            val clickedPosition = bindingAdapterPosition
            if (clickedPosition != RecyclerView.NO_POSITION && v == binding.cardviewItem) {
                val item = getItem(clickedPosition) as FeedItem.DrawingItem
                this@TimelineAdapter.onLongClick.invoke(TimelineItem.DrawingItem(item))
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Holder for a streak card, which reuses the expandable card layout with a flame icon and an
     * optional repair button. The card and the repair button share this one click listener, and
     * onClick tells them apart by the view passed in.
     */
    inner class StreakViewHolder(
        val binding: ExpandableCardBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.cardviewItem.setOnClickListener(this)
            binding.txtRepair.setOnClickListener(this)
            touchFeedback.animate(binding.cardviewItem,0.04f)
            touchFeedback.animate(binding.txtRepair, 0.04f)
        }

        /**
         * Sets the text color, margins, title, background and icon on every bind, so nothing
         * depends on what an earlier streak item left in the recycled views.
         */
        fun bindStreak(currentItemPosition: Int) {
            val item = getItem(currentItemPosition) as FeedItem.StreakFeedItem
            val streakItem = item.streakItem
            val context = binding.root.context

            binding.txtItem.setTextColor(ContextCompat.getColor(context, R.color.ps_black))

            binding.txtItem.updateConstraintParams { applyZeroTopMargin(it) }

            binding.txtTitle.text = ""
            binding.viewBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.ps_seedling))
            binding.imageDrawing.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_flame))
            binding.imageDrawing.background = ContextCompat.getDrawable(context, R.drawable.rounded_background)

            // getThemeColor can return null, and then the repair button keeps the colors from its
            // layout. Its background tint is the same color passed through withAlpha(10).
            val fireColor = getThemeColor(context)
            fireColor?.let {
                binding.txtRepair.setTextColor(fireColor)
                binding.txtRepair.backgroundTintList = ColorStateList.valueOf(fireColor.withAlpha(10))
            }

            // The headline is the prefix string followed by the count in bold. For a count of 12
            // this is the prefix plus "<b>12</b>". The prefix is parsed as HTML too. If the count
            // is null, the plain streak string is used.
            val breaksCount = streakItem.getNumNotesTotal()
            val streakHeadline: CharSequence = if (breaksCount != null) {
                (context.getString(R.string.streak_prefix) + "<b>$breaksCount</b>").fromHtml()
            } else {
                context.getString(R.string.streak)
            }

            binding.txtItem.text = streakHeadline
            // The textSize property setter takes scaled pixels, so this is 14 sp.
            binding.txtItem.textSize = 14f

            this@TimelineAdapter.bindTimestamp(binding.txtDate, binding.txtTime, binding.llTime,
                streakItem.getBreaksAt(), currentItemPosition)

            // The repair button is shown only while the item is highlighted. DiffCallback compares
            // the highlight too, so a change in it rebinds the card.
            if (item.isHighlighted()) {
                binding.txtRepair.show()
            } else {
                binding.txtRepair.hide()
            }

            val layoutParams = binding.cardviewItem.layoutParams
            val constraintLayoutParams = if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams
            } else {
                null
            }

            constraintLayoutParams?.topMargin = 20

            // Assigning layoutParams again makes the card request a new layout with the 20 px top
            // margin.
            binding.cardviewItem.layoutParams = constraintLayoutParams
        }

        /**
         * Both branches read the item again with a safe cast, so a position that no longer holds a
         * streak is ignored.
         */
        override fun onClick(v: View?) {
            val clickedPosition = bindingAdapterPosition
            if (clickedPosition != RecyclerView.NO_POSITION) {
                if (v == binding.cardviewItem) {
                    val streakItem = (getItem(clickedPosition) as? FeedItem.StreakFeedItem)?.streakItem
                    streakItem?.let {
                        this@TimelineAdapter.onClick.invoke(TimelineItem.StreakTimelineItem(it))
                    }
                } else if (v == binding.txtRepair) {
                    val streakItem = (getItem(clickedPosition) as? FeedItem.StreakFeedItem)?.streakItem
                    streakItem?.let {
                        this@TimelineAdapter.onRepair.invoke(TimelineItem.StreakTimelineItem(it))
                    }
                }
            }
        }
    }

    inner class SpacerViewHolder(
        val binding: PlainBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindSpacer() {

        }
    }

    /**
     * Holder for a drawing that is still uploading or waiting for a retry. isPending chooses
     * between the retry look and the in-progress look, and the card itself acts as the retry
     * button.
     */
    inner class LoadingViewHolder(
        val binding: ExpandableCardBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.cardviewItem.setOnClickListener(this)
            touchFeedback.animate(binding.root)
        }

        fun bindLoading(currentItemPosition: Int) {
            val item = getItem(currentItemPosition) as FeedItem.DralaViaItem
            val currentNote = item.note
            val context = binding.root.context

            // A pending row shows the retry icon, hides the spinner, keeps the card opaque, fades
            // the image, and uses a warm gray tint at 0.1 alpha with the pending text. An
            // in-progress row uses the normal header, then overrides its text color with the
            // default pen color, shows the spinner and sets the whole card to half opacity.
            // bindDrawingHeader also restores the background alpha that the pending branch lowers
            // to 0.1.
            if (item.isPending()) {
                binding.imageRetry.show()
                binding.progressBar.hide()
                binding.cardviewItem.setAlpha(1F)
                binding.imageDrawing.setAlpha(0.5F)
                binding.txtItem.setTextColor(ContextCompat.getColor(context, R.color.ps_warm_gray))
                binding.viewBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.ps_warm_gray))
                binding.viewBackground.setAlpha(0.1F)
                binding.txtItem.text = context.getString(R.string.details_pending)
            } else {
                this@TimelineAdapter.bindDrawingHeader(binding, currentNote)
                binding.txtItem.setTextColor(ContextCompat.getColor(context, R.color.ps_default_pen_color))
                binding.progressBar.show()
                binding.imageRetry.hide()
                binding.cardviewItem.setAlpha(0.5F)
                binding.imageDrawing.setAlpha(1F)
            }

            this@TimelineAdapter.bindTimestamp(binding.txtDate, binding.txtTime, binding.llTime,
                currentNote.drawing?.createdAt, currentItemPosition)

            // The local file is looked up by the note's text, or by its id when text is null. An
            // existing file is shown blurred; otherwise the remote drawing image, if the note has
            // a drawing, is loaded.
            val userFile = File(cacheManager.getFilePath(currentNote.text ?: currentNote.id))

            if (userFile.exists()) {
                this@TimelineAdapter.loadImageInto(binding.imageDrawing, userFile)
            } else {
                currentNote.drawing?.let {
                    this@TimelineAdapter.loadDrawingImage(binding.imageDrawing, it)
                }
            }
        }

        /**
         * Only a pending row fires onRetry, with the raw FeedItem, and clicking an in-progress
         * upload does nothing.
         */
        override fun onClick(v: View?) {
            val clickedPosition = bindingAdapterPosition
            if (clickedPosition != RecyclerView.NO_POSITION && v == binding.cardviewItem) {
                val item = getItem(clickedPosition) as FeedItem.DralaViaItem
                if (item.isPending()) {
                    this@TimelineAdapter.onRetry.invoke(item)
                }
            }
        }
    }

    inner class ValentinesViewHolder(
        val binding: CardListBinding2
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.cardviewItem.setOnClickListener(this)
            touchFeedback.animate(binding.cardviewItem,0.04f)

        }

        fun bindValentines(currentItemPosition: Int) {
            val item = getItem(currentItemPosition) as FeedItem.NoteFeedItem
        }

        /**
         * The card click sends the item's noteEntry as a ValentinesItem, and it is skipped if the
         * position no longer holds a note feed item.
         */
        override fun onClick(v: View?) {
            val clickedPosition = bindingAdapterPosition
            if (clickedPosition != RecyclerView.NO_POSITION && v == binding.cardviewItem) {
                (getItem(clickedPosition) as? FeedItem.NoteFeedItem)?.let {
                    this@TimelineAdapter.onClick.invoke(TimelineItem.ValentinesItem(it.noteEntry))
                }
            }
        }
    }

    /**
     * Holder for a comment row in the note item layout, with click and long click on the card
     * handled like drawing rows.
     */
    inner class CommentViewHolder(
        val binding: NoteItemBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {

        init {
            binding.cardviewItem.setOnClickListener(this)
            touchFeedback.animate(binding.cardviewItem, 0.06f)
            binding.cardviewItem.setOnLongClickListener(this)
        }

        /**
         * The safe cast returns without binding when the position no longer holds a comment.
         */
        fun bindComment(currentItemPosition: Int) {
            val item = getItem(currentItemPosition) as? FeedItem.CommentItem ?: return
            val currentComment = item.comment
            this@TimelineAdapter.bindComment(binding, currentComment)

            this@TimelineAdapter.bindTimestamp(binding.txtDate, binding.txtTime, binding.llTime, currentComment.createdAt, currentItemPosition)
        }

        /**
         * The comment reaches the callback as a TimelineItem.DrawingItem built from both the item
         * and its comment, just like the long press.
         */
        override fun onClick(v: View?) {
            val clickedPosition = bindingAdapterPosition
            if (clickedPosition != RecyclerView.NO_POSITION &&  v == binding.cardviewItem) {
                val item = getItem(clickedPosition) as FeedItem.CommentItem

                this@TimelineAdapter.onClick.invoke(TimelineItem.DrawingItem(item,
                    item.comment
                ))
            }
        }

        override fun onLongClick(v: View?): Boolean {
            val clickedPosition = bindingAdapterPosition
            if (clickedPosition != RecyclerView.NO_POSITION && v == binding.cardviewItem) {
                val item = getItem(clickedPosition) as FeedItem.CommentItem

                this@TimelineAdapter.onLongClick.invoke(TimelineItem.DrawingItem(item,
                    item.comment))
                return true
            } else
                return false
        }
    }

    /**
     * Checks for data differences to optimize recycler view items update.
     */
    class DiffCallback : DiffUtil.ItemCallback<FeedItem>() {
        override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
            return isSameKey(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
            return isSameItem(oldItem, newItem)
        }

        /**
         * Runs only after isSameKey has matched. Drawings compare the drawing URL, the raw video
         * URL and both read flags; streaks compare id, highlight and read state; pending uploads
         * compare both URLs and read state; comments compare id and read state. Spacers always
         * match each other, and a change of type returns false.
         */
        private fun isSameItem(oldItem: FeedItem, newItem: FeedItem): Boolean {
            return when (oldItem) {
                is FeedItem.DrawingItem -> {
                    val candidateNoteWithDrawing = newItem as? FeedItem.DrawingItem
                        ?: return false
                    val previousNoteWithDrawing = oldItem.note
                    val candidateNote = candidateNoteWithDrawing.note
                    previousNoteWithDrawing.drawing?.url == candidateNote.drawing?.url
                            && previousNoteWithDrawing.drawing?.rawVideoUrl == candidateNote.drawing?.rawVideoUrl
                            && previousNoteWithDrawing.drawing?.isRead == candidateNote.drawing?.isRead && oldItem.isRead() == newItem.isRead()
                }
                is FeedItem.StreakFeedItem -> {
                    val candidateStreakItem = newItem as? FeedItem.StreakFeedItem
                        ?: return false

                    oldItem.streakItem.getId() == candidateStreakItem.streakItem.getId() &&
                            oldItem.isHighlighted() == candidateStreakItem.isHighlighted() &&
                            oldItem.isRead() == newItem.isRead()
                }
                is FeedItem.EmptyItem -> {
                    newItem is FeedItem.EmptyItem
                }
                is FeedItem.DralaViaItem -> {
                    val candidateNoteWithDrawing = newItem as? FeedItem.DralaViaItem
                        ?: return false
                    val previousNoteWithDrawing = oldItem.note
                    val candidateNote = candidateNoteWithDrawing.note

                    previousNoteWithDrawing.drawing?.url == candidateNote.drawing?.url
                            && previousNoteWithDrawing.drawing?.rawVideoUrl == candidateNote.drawing?.rawVideoUrl
                            && oldItem.isRead() == newItem.isRead()
                }
                is FeedItem.NoteFeedItem -> {
                    // Note feed items always count as unchanged, so once their keys match, a diff
                    // never rebinds them.
                    return  true
                }
                is FeedItem.CommentItem -> {
                    val candidateItem = newItem as? FeedItem.CommentItem
                        ?: return false

                    return oldItem.comment.id == candidateItem.comment.id &&
                            oldItem.isRead() == newItem.isRead()
                }
            }
        }

        /**
         * Decides whether two entries are the same row. Drawings match on note id, streaks on
         * streak id, and comments and note feed items on key. Any spacer matches any other spacer.
         */
        private fun isSameKey(oldItem: FeedItem, newItem: FeedItem): Boolean {
            return when (oldItem) {
                is FeedItem.DrawingItem -> {
                    oldItem.note.id ==
                            (newItem as? FeedItem.DrawingItem)?.note?.id
                }
                is FeedItem.StreakFeedItem -> {
                    oldItem.streakItem.getId() ==
                            (newItem as? FeedItem.StreakFeedItem)?.streakItem?.getId()
                }
                is FeedItem.EmptyItem -> newItem is FeedItem.EmptyItem
                is FeedItem.DralaViaItem -> {
                    // Pending state is part of the identity, so a row that switches between
                    // pending and in progress is treated as removed and inserted rather than
                    // changed.
                    oldItem.note.id ==
                            (newItem as? FeedItem.DralaViaItem)?.note?.id &&
                            oldItem.isPending() ==
                            (newItem as? FeedItem.DralaViaItem)?.isPending()
                }
                is FeedItem.NoteFeedItem -> {
                    val item = (oldItem as FeedItem.NoteFeedItem).key == (newItem as? FeedItem.NoteFeedItem)?.key
                    item
                }
                is FeedItem.CommentItem -> {
                    (oldItem as FeedItem.CommentItem).key == (newItem as? FeedItem.CommentItem)?.key
                }
            }
        }
    }

}
