package sharing

import me.valnerix.noteit.domain.model.DrawingVideo

/** The edit sheet's answer to the share screen. */
sealed class ShareRequest {
    /** The notes picked for the video; none when the note's own video is shared. */
    class Selected(val drawings: List<DrawingVideo> = emptyList()) : ShareRequest()
}
