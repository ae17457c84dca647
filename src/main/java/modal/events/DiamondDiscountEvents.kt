/*
 * Reports discount sheet presses under the "diamond_bottom_sheet" screen name; the see-more press
 * carries a fixed modalType of "discount", while the buy press has no properties.
 */
package modal.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

class DiamondDiscountEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "diamond_bottom_sheet"

    /**
     * Returns a new object each call, so payloads are never shared.
     */
    private fun buildDiscountPayload(): JSONObject {
        return JSONObject().apply {
            put("modalType", "discount")
        }
    }

    // CAPTURE EVENT: "buy_pressed"
    fun sendBuyPressed() {
        trackScreenEvent("buy_pressed")
    }

    // CAPTURE EVENT: "see_more_pressed" WITH MODAL_TYPE
    fun sendSeeMorePressed() {
        trackScreenEventWithProperties("see_more_pressed", buildDiscountPayload())
    }

    companion object
}
