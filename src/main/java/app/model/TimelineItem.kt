/*
 * Timeline entries, each tagged with an item id and a type string such as drawing or streak.
 */
package app.model

import me.valnerix.noteit.data.model.ThreadsComment

sealed class TimelineItem(val itemId: String, val itemType: String) {

    /**
     * The comment's id is used when a comment is present, and without a comment the note's id is
     * used.
     */
    class DrawingItem(val adapterItem: BaseFeedItem, val comment: ThreadsComment? = null) : TimelineItem(comment?.id ?: adapterItem.note.id, "drawing") {
        val drawing
            get() = adapterItem.note
    }

    class ValentinesItem(val timelineDrawing: NoteEntry) : TimelineItem(
        itemId = "valentines_gift", itemType = "valentines"
    )

    class StreakTimelineItem(val streakItem: StreakItem) : TimelineItem(streakItem.id, "streak")
}
