package model

import app.model.BaseFeedItem
import app.model.FriendData
import app.model.NoteEntry
import app.model.TimelineItemSettings
import me.valnerix.noteit.data.model.ThreadsComment
import me.valnerix.noteit.domain.model.Drawing

/** A note of the conversation as the timeline tracks it: its drawing and how many comments it has. */
data class Note(val id: String, val drawing: Drawing? = null, val commentCount: Int = 0)

/** A small label on a timeline card. */
data class Badge(val visible: Boolean, val text: String?)

/** A timeline card entry built from a drawing (the valentines card). */
fun DrawingEntry(id: String, title: String?, drawing: Drawing?, metadata: TimelineItemSettings, badge: Badge) =
    NoteEntry(id, title, drawing, metadata, FriendData(isMyself = false, displayName = badge.text))

/** What is selected on the timeline. */
sealed class SelectableItem {
    abstract val id: String

    class Post(val item: BaseFeedItem, val comment: ThreadsComment? = null) : SelectableItem() {
        val entry: NoteEntry
            get() = item.note
        override val id: String
            get() = comment?.id ?: item.note.id
    }

    class Info(key: String?) : SelectableItem() {
        override val id: String = key ?: ""
    }

    class Valentines(key: String?) : SelectableItem() {
        override val id: String = key ?: ""
    }
}




/** A notification about a note; an unseen one opens that note. */
data class NotificationItem(val noteId: String?, val isSeen: Boolean)
