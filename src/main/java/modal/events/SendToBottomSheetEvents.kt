/*
 * Reports send-to sheet presses, covering the main button and taps on individual friends, without
 * properties.
 */
package modal.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class SendToBottomSheetEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "send_to_bottom_sheet"
    // CAPTURE EVENT: "button_pressed"
    fun sendButtonPressed() = trackScreenEvent("button_pressed")
    // CAPTURE EVENT: "friend_%_pressed"
    fun sendFriendPressed(index: Int) = trackScreenEvent("friend_${index}_pressed")
    companion object
}
