package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * Events of a screen that has no events class of its own, tagged with the given screen name.
 */
class ScreenAnalytics(
    analyticsClient: MixpanelAPI?,
    override val screenName: String
) : BaseAnalytics(analyticsClient) {
    /** The profile photo screen's events (the one screen that names no screen here). */
    constructor(analyticsClient: MixpanelAPI?) : this(analyticsClient, "profile_photo_screen")

    fun trackScreenView() = trackScreenViewed()

    // The playback screen's events (PlaybackFragment).

    fun trackScreenOpened() = trackScreenViewed()

    fun trackBack() = trackScreenEvent("back_click")

    fun trackBackFromNewNote(videoReady: Boolean) =
        trackScreenEventWithProperties("back_click", org.json.JSONObject().put("videoReady", videoReady))

    fun trackShareMenuClicked() = trackScreenEvent("share_click")

    fun trackTagClicked() = trackScreenEvent("tag_click")

    fun trackTiktokShareClicked() = trackScreenEvent("tiktok_share_click")

    fun trackInstagramShareClicked() = trackScreenEvent("instagram_share_click")

    fun trackSendOptionShown(target: String) = trackScreenEventWithProperties("send_option_shown", org.json.JSONObject().put("target", target))

    fun trackSendOptionSelected(target: String) = trackScreenEventWithProperties("send_option_selected", org.json.JSONObject().put("target", target))

    /** The drawing or photo was saved. */
    fun logSave() = trackScreenEvent("save")

    // The received-note screen's taps (ReplyFragment).

    fun trackNewDrawingClick() = trackScreenEvent("new_drawing_click")

    fun trackFullScreenClick() = trackScreenEvent("full_screen_click")

    fun trackShareClick() = trackScreenEvent("share_click")

    fun trackBackClick() = trackScreenEvent("back_click")
}
