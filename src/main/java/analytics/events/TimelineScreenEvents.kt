/*
 * Records analytics events for the timeline screen tagged "timeline_screen". Most methods forward
 * a fixed event name to an inherited track helper. Two build a JSONObject first: one sums up a
 * playback check, and one copies fields from a media3 PlaybackException.
 */
package analytics.events

import androidx.media3.common.PlaybackException
import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

class TimelineScreenEvents(
    analyticsClient: MixpanelAPI
) : BaseAnalytics(analyticsClient) {

    override val screenName get() = Companion.screenName

    /**
     * duration and numFiles are stored exactly as given, with no unit conversion or range check.
     */
    fun logPlaybackVerification(isQualified: Boolean, duration: Long, numFiles: Int) {
        val data = JSONObject()
        data.put("isQualified", isQualified)
        data.put("duration", duration)
        data.put("numFiles", numFiles)
        trackScreenEventWithProperties("playback_verification",data)
    }

    fun logExoplayerException(e: PlaybackException) {
        val data = JSONObject()
        // errorCode is the numeric code and errorCodeName its readable name. message and cause may
        // be null, and the org.json put drops a key whose value is null.
        data.put("errorCode",e.errorCode)
        data.put("errorCodeName",e.errorCodeName)
        data.put("message",e.message)
        data.put("cause",e.cause)
        data.put("timestampMs",e.timestampMs)
        trackScreenEventWithProperties("exoplayer_exception",data)
    }
    
    fun logSendCommentPressed() = trackScreenEvent("send_comment_pressed")

    fun logAddCommentPressed() = trackScreenEvent("add_comment_pressed")

    fun logExpandSharePressed() = trackScreenEvent("expand_share_pressed")

    fun logGiftDiamondPressed() = trackScreenEvent("gift_diamond_pressed")

    fun logRepairPressed() = trackScreenEvent("repair_pressed")

    fun logReplyPressed() = trackScreenEvent("reply_pressed")

    /**
     * The sent name is "pending_note_retry_pressed", which does not match the method name, so
     * search for this string.
     */
    fun logDralaViaRetryPressed() = trackScreenEvent("pending_note_retry_pressed")

    fun logRosePressed() = trackScreenEvent("rose_pressed")

    fun logScrollToBottomPressed() = trackScreenEvent("scroll_to_bottom_pressed")

    fun logShareDrawingPressed() = trackScreenEvent("share_drawing_pressed")

    fun logInstagramPressed() = trackScreenEvent("instagram_pressed")

    fun logValentinesGiftPressed() = trackScreenEvent("valentines_gift_pressed")

    fun logTiktokPressed() = trackScreenEvent("tiktok_pressed")

    companion object {
        private const val screenName = "timeline_screen"
    }
}
