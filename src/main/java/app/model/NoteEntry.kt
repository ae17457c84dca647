package app.model

import me.valnerix.noteit.domain.model.Drawing

/**
 * id, text and drawing can be reassigned after construction.
 */
class NoteEntry(
  var id: String,
  var text: String? = null,
  var drawing: Drawing?,
  val settings: TimelineItemSettings,
  val friendData: FriendData,
  var enabled: Boolean = true
) {
  /** Set when the note's video is to start over the next time it is delivered. */
  var restartVideo: Boolean = false
}
