/*
 * Reports the main button and terms presses of the gift diamond modal as analytics events without
 * properties, under "gift_diamond_modal".
 */
package modal.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class GiftDiamondModalEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "gift_diamond_modal"
    // CAPTURE EVENT: "button_pressed"
    fun sendButtonPressed() = trackScreenEvent("button_pressed")
    // CAPTURE EVENT: "terms_pressed"
    fun sendTermsPressed() = trackScreenEvent("terms_pressed")
    companion object
}
