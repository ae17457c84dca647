/*
 * Reports the gift diamond press under the same "gift_diamond_modal" screen name as
 * GiftDiamondModalEvents, as an event without properties.
 */
package modal.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class GiftDiamondPurchaseEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "gift_diamond_modal"
    // CAPTURE EVENT: "gift_diamond_pressed"
    fun sendGiftDiamondPressed() { trackScreenEvent("gift_diamond_pressed") }
    companion object
}
