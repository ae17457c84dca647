/*
 * Base for feed items that wrap a note, exposed to subclasses as note.
 */
package app.model

sealed class BaseFeedItem(val note: NoteEntry, type: Int, key: String?) : FeedItem(type, key)
