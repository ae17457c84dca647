package modal.events

import app.analytics.BaseAnalytics
import app.model.ImageType
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/**
 * Events are recorded under "share_modal", and two of them also use that string as their event
 * name.
 */
class ShareModalEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "share_modal"

    // CAPTURE EVENT "share_modal", { hidden_notes: hiddenNotes }
    fun trackHiddenNotes(hiddenNotes: Int?) {
        val props = JSONObject().apply {
            put("hidden_notes", hiddenNotes)
        }
        trackScreenEventWithProperties("share_modal", props)
    }

    // CAPTURE EVENT "share_modal", { shared_notes: sharedNotes }
    fun trackSharedNotes(sharedNotes: Int?) {
        val props = JSONObject().apply {
            put("shared_notes", sharedNotes)
        }
        trackScreenEventWithProperties("share_modal", props)
    }

    // CAPTURE EVENT: "down_pressed"
    fun sendDownPressed() = trackScreenEvent("down_pressed")

    // CAPTURE EVENT: "edit_video_pressed"
    fun sendEditVideoPressed() = trackScreenEvent("edit_video_pressed")

    // CAPTURE EVENT: "edit_video_done_pressed"
    fun sendEditVideoDonePressed() = trackScreenEvent("edit_video_done_pressed")

    // CAPTURE EVENT: "more_options_pressed"
    fun sendMoreOptionsPressed() = trackScreenEvent("more_options_pressed")

    // CAPTURE EVENT: "playback_speed_pressed"
    fun sendPlaybackSpeedPressed() = trackScreenEvent("playback_speed_pressed")

    // CAPTURE EVENT: "share_button_pressed"
    fun sendShareButtonPressed() = trackScreenEvent("share_button_pressed")

    // CAPTURE EVENT: type tracking name for the provided ImageType
    fun sendTypeSelected(type: ImageType) = trackTaggedEvent(type.trackingName, screenName)

    // CAPTURE EVENT: "edit_video_viewed"
    fun sendEditVideoViewed() = trackScreenEvent("edit_video_viewed")

    companion object
}
