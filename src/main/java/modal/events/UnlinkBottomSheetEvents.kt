/*
 * Reports the unlink press, plus an event named for a null partner id, from the unlink bottom
 * sheet as analytics events without properties.
 */
package modal.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class UnlinkBottomSheetEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "unlink_bottom_sheet"

    // CAPTURE EVENT: "null_partner_id"
    fun sendNullPartnerId() = trackScreenEvent("null_partner_id")

    // CAPTURE EVENT: "unlink_pressed"
    fun sendUnlinkPressed() = trackScreenEvent("unlink_pressed")

    companion object
}
