/*
 * Models timeline rows as a sealed family, each tagged with an integer view type. Shared accessors
 * switch on the concrete subtype: createdAt2 and id2 read from the wrapped note, comment or
 * streak, and markAsRead flags that wrapped object. The item's own isRead flag is separate and
 * changes only through setRead2.
 */
package app.model

import com.google.firebase.Timestamp
import me.valnerix.noteit.data.model.ThreadsComment

sealed class FeedItem(val type: Int, val key: String?, var isRead: Boolean = false) {
  /**
   * Marks the wrapped drawing or comment, not this item's isRead; streaks, empty items and notes
   * without a drawing stay unchanged.
   */
  fun markAsRead() {
    when (this) {
      is DrawingItem -> note.drawing?.isRead = true
      is DralaViaItem -> note.drawing?.isRead = true
      is NoteFeedItem -> noteEntry.drawing?.isRead = true
      is CommentItem -> comment.isRead = true
      else -> {}
    }
  }

  /**
   * Streaks give when they break rather than when they were created; null for EmptyItem or a
   * missing drawing.
   */
  val createdAt2: Timestamp?
    get() = when (this) {
      is DrawingItem -> note.drawing?.createdAt
      is DralaViaItem -> note.drawing?.createdAt
      is NoteFeedItem -> noteEntry.drawing?.createdAt
      is CommentItem -> comment.createdAt
      is StreakFeedItem -> streakItem.breaksAt
      else -> null
    }

  /**
   * Unlike key, this is filled for NoteFeedItem, whose key is null; EmptyItem always gives null.
   */
  val id2: String?
    get() = when (this) {
      is DrawingItem -> note.id
      is DralaViaItem -> note.id
      is NoteFeedItem -> noteEntry.id
      is CommentItem -> comment.id
      is StreakFeedItem -> streakItem.id
      else -> null
    }

  /** The name the timeline reads [id2] by. */
  val id: String?
    get() = id2

  /** Sets the item's own flag (the date header of the timeline: see TimelineViewModel2.updateDateHeaders). */
  fun setRead2(value: Boolean) {
    isRead = value
  }

  class StreakFeedItem(val streakItem: StreakItem, val highlighted: Boolean):
      FeedItem(streakType, streakItem.id) {

    /** The name the timeline reads [highlighted] by. */
    val isHighlighted: Boolean
      get() = highlighted

    companion object StreakFeedItemCompanion {
      /**
       * View types across the subclasses: drawing 0, streak 1, empty 2, dralaVia 3, note 4,
       * comment 5.
       */
      val streakType = 1
    }
  }

  class DralaViaItem(item: NoteEntry, val dralaVia: NoteWithTags):
      BaseFeedItem(item, dralaViaType, item.id) {

    /**
     * Read once at construction, so later changes on dralaVia do not show here.
     */
    val text = dralaVia.text
    val pendingFlag = dralaVia.pendingFlag

    companion object DralaViaItemCompanion {
      val dralaViaType = 3
    }
  }

  class DrawingItem(item: NoteEntry): BaseFeedItem(item, drawingType, item.id) {
    /** The name the timeline reads the note by. */
    val adapterItem: NoteEntry
      get() = note

    companion object DrawingItemCompanion {
      val drawingType = 0
    }
  }

  class NoteFeedItem(val noteEntry: NoteEntry): FeedItem(noteType, null) {
    companion object NoteFeedItemCompanion {
      val noteType = 4
    }
  }

  class CommentItem(
    val comment: ThreadsComment,
    item: NoteEntry
  ): BaseFeedItem(item, commentType, comment.id) {

    companion object CommentItemCompanion {
      val commentType = 5
    }
  }

  class EmptyItem: FeedItem(emptyType, null) {
    companion object EmptyItemCompanion {
      val emptyType = 2
    }
  }
}
