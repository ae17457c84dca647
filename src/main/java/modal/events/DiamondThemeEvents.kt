/*
 * Reports theme sheet events under the "diamond_bottom_sheet" screen name, tagging every payload,
 * the view event included, with modalType "theme"; the press events share one payload builder.
 */
package modal.events

import app.analytics.BaseAnalytics
import app.data.model.SubscriptionViewData
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

class DiamondThemeEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "diamond_bottom_sheet"

    /**
     * Returns a new object each call, so no payload is reused.
     */
    private fun buildThemePayload(): JSONObject {
        return JSONObject().apply {
            put("modalType", "theme")
        }
    }

    /**
     * Sends "diamond_bottom_sheet_viewed" with the price; when price is null the price key is
     * dropped, because JSONObject.put removes a mapping given null.
     */
    fun trackViewed(price: SubscriptionViewData?) {
        val payload = JSONObject().apply {
            put("modalType", "theme")
            put("price", price?.priceUSD)
        }
        trackScreenEventWithProperties("${screenName}_viewed", payload)
    }

    // CAPTURE EVENT: "use_theme_pressed" WITH MODAL_TYPE
    fun sendUseThemePressed() {
        trackScreenEventWithProperties("use_theme_pressed", buildThemePayload())
    }

    // CAPTURE EVENT: "see_more_pressed" WITH MODAL_TYPE
    fun sendSeeMorePressed() {
        trackScreenEventWithProperties("see_more_pressed", buildThemePayload())
    }

    // CAPTURE EVENT: "terms_pressed" WITH MODAL_TYPE
    fun sendTermsPressed() {
        trackScreenEventWithProperties("terms_pressed", buildThemePayload())
    }
    companion object
}
