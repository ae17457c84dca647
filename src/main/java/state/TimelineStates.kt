package state

import me.valnerix.noteit.domain.model.Drawing

/** The state of the selected note shown on the share banner. */
enum class NoteStatus { NONE, PROCESSING, SENDING_IMAGE, FAILURE }

/** The banner shown under the timeline for the selected item. */
sealed class ShareBanner {
    object Post : ShareBanner()
    object LatestInfo : ShareBanner()
    object OlderInfo : ShareBanner()
    class Valentines : ShareBanner()
    class Instagram(val drawing: Drawing?) : ShareBanner()
}

/** Which notes the timeline shows. */
enum class TimelineFilter {
    ALL;

    companion object {
        fun initial() = ALL
    }
}
