/*
 * Gives the timeline adapter its own names for members of the row bindings, the timeline models
 * and the FeedItem companions. Each property or function reads one member and returns it as it is,
 * with no copy, default or conversion, so a null or a held list reaches the adapter unchanged. The
 * finder properties pair each FeedItem row kind with its view-type constant through an ItemFinder.
 */
package app.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import app.data.model.FriendViewData
import app.data.model.FriendsViewData
import app.databinding.CardListBinding2
import app.databinding.ExpandableCardBinding
import app.model.FeedItem
import app.model.FriendData
import app.model.StreakItem
import app.model.TimelineItemSettings
import com.google.firebase.Timestamp
import me.valnerix.noteit.domain.model.Drawing

// The names the timeline adapter reads the timeline row views and models by.

val ExpandableCardBinding.cardviewItem: CardView get() = innerCard
/**
 * The adapter's names do not follow the layout ids: txtDate reads title, txtTitle reads subtitle,
 * txtRepair reads description and imageDrawing reads arrow. If a layout id changes, only the
 * matching line here needs to change.
 */
val ExpandableCardBinding.txtItem: TextView get() = status
val ExpandableCardBinding.txtTitle: TextView get() = subtitle
val ExpandableCardBinding.txtDate: TextView get() = title
val ExpandableCardBinding.txtTime: TextView get() = timestamp
val ExpandableCardBinding.txtRepair: TextView get() = description
val ExpandableCardBinding.llTime: LinearLayoutCompat get() = buttonBar
val ExpandableCardBinding.viewBackground: View get() = divider
val ExpandableCardBinding.imageDrawing: ImageView get() = arrow
val ExpandableCardBinding.imageRetry: ImageView get() = icon
val ExpandableCardBinding.progressBar: ProgressBar get() = progress
val CardListBinding2.cardviewItem: CardView get() = card1

val TimelineItemSettings.label: String get() = text
val TimelineItemSettings.typefaceStyle: Int get() = typeface
val TimelineItemSettings.alpha: Float get() = backgroundAlpha
val TimelineItemSettings.textColorRes: Int get() = textColorId
val TimelineItemSettings.backgroundColorRes: Int get() = backGroundColorId

/**
 * A null display name passes straight through, so the adapter decides what to show for a friend
 * without one.
 */
val FriendData.name: String? get() = displayName
val FriendData.isMine: Boolean get() = isMyself

/**
 * Returns the same list object FriendsViewData holds; no copy is made on each bind.
 */
fun FriendsViewData.getFriends(): List<FriendViewData> = friends

fun StreakItem.getId(): String = id
fun StreakItem.getNumNotesTotal(): Int? = numNotesTotal
fun StreakItem.getBreaksAt(): Timestamp? = breaksAt

/**
 * The result is nullable, so a caller has to treat null apart from false.
 */
fun Drawing.isNoteArchived(): Boolean? = isNoteArchived

fun FeedItem.isRead(): Boolean = isRead
fun FeedItem.StreakFeedItem.isHighlighted(): Boolean = highlighted
/** A pending upload that stopped (failed or waiting): the row offers a retry. */
fun FeedItem.DralaViaItem.isPending(): Boolean = pendingFlag

/** The view type an adapter row kind is found by. */
class ItemFinder(val viewType: Int)

/**
 * Each row kind gets its own view-type constant; two kinds built on the same constant could not be
 * told apart by viewType.
 */
val FeedItem.DrawingItem.DrawingItemCompanion.finder get() = ItemFinder(drawingType)
val FeedItem.StreakFeedItem.StreakFeedItemCompanion.finder get() = ItemFinder(streakType)
val FeedItem.EmptyItem.EmptyItemCompanion.finder get() = ItemFinder(emptyType)
val FeedItem.DralaViaItem.DralaViaItemCompanion.finder get() = ItemFinder(dralaViaType)
val FeedItem.NoteFeedItem.NoteFeedItemCompanion.finder get() = ItemFinder(noteType)
val FeedItem.CommentItem.CommentItemCompanion.finder get() = ItemFinder(commentType)

/** The default avatar, for a sender with neither a picture nor a name. */
fun me.valnerix.noteit.presentation.component.ProfileComponent.showPlaceholder() = setImageResource()
