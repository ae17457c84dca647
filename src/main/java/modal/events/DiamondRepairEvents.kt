/*
 * Reports streak repair sheet events under the "diamond_bottom_sheet" screen name. Each press
 * event and the missing-data event builds a fresh payload whose modalType is "repair", while the
 * view event tags itself "recoverStreak" and adds the price.
 */
package modal.events

import app.analytics.BaseAnalytics
import app.data.model.SubscriptionViewData
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

class DiamondRepairEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "diamond_bottom_sheet"

    /**
     * Returns a new object on every call, so no payload is reused between events.
     */
    private fun buildRepairPayload(): JSONObject {
        return JSONObject().apply {
            put("modalType", "repair")
        }
    }

    /**
     * Sends "diamond_bottom_sheet_viewed"; a null price leaves the price key out, since
     * JSONObject.put with a null value drops the mapping.
     */
    fun trackViewed(price: SubscriptionViewData?) {
        val payload = JSONObject().apply {
            put("modalType", "recoverStreak")
            put("price", price?.priceUSD)
        }
        trackScreenEventWithProperties("${screenName}_viewed", payload)
    }

    // CAPTURE EVENT: "streak_data_missing" WITH MODAL_TYPE
    fun sendStreakDataMissing() {
        trackScreenEventWithProperties("streak_data_missing", buildRepairPayload())
    }

    // CAPTURE EVENT: "repair_pressed" WITH MODAL_TYPE
    fun sendRepairPressed() {
        trackScreenEventWithProperties("repair_pressed", buildRepairPayload())
    }

    // CAPTURE EVENT: "see_more_pressed" WITH MODAL_TYPE
    fun sendSeeMorePressed() {
        trackScreenEventWithProperties("see_more_pressed", buildRepairPayload())
    }

    // CAPTURE EVENT: "terms_pressed" WITH MODAL_TYPE
    fun sendTermsPressed() {
        trackScreenEventWithProperties("terms_pressed", buildRepairPayload())
    }

    companion object
}
