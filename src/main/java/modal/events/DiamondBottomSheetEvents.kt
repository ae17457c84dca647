/*
 * Reports diamond bottom sheet views and presses to analytics. A caller sets modalType through
 * setModalType, and later view and press events read it into a JSON payload, so the order of calls
 * decides which type each event carries. The subscribe press sends no properties at all.
 */
package modal.events

import app.analytics.BaseAnalytics
import app.data.model.SubscriptionViewData
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

class DiamondBottomSheetEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "diamond_bottom_sheet"

    /**
     * Null until setModalType runs; while it is null, payloads leave the modalType key out instead
     * of storing null.
     */
    private var modalType: String? = null

    /**
     * Builds a new object per call, so a press before setModalType sends an empty object.
     */
    private fun buildPayload(): JSONObject {
        val payload = JSONObject()
        modalType?.let { payload.put("modalType", it) }
        return payload
    }

    fun trackViewed(price: SubscriptionViewData?) {
        val payload = JSONObject().apply {
            modalType?.let { put("modalType", it) }
            put("price", price?.priceUSD)
        }
        // The name embeds screenName, giving "diamond_bottom_sheet_viewed"; a null price drops the
        // price key, because JSONObject.put removes a mapping given null.
        trackScreenEventWithProperties("${screenName}_viewed", payload)
    }

    fun setModalType(type: String?) {
        this.modalType = type
    }

    // CAPTURE EVENT (ON PRESS): "button_pressed" WITH MODAL_TYPE
    fun sendButtonPressed() {
        val payload = buildPayload()
        trackScreenEventWithProperties("button_pressed", payload)
    }

    // CAPTURE EVENT (ON PRESS): "see_more_pressed" WITH MODAL_TYPE
    fun sendSeeMorePressed() {
        val payload = buildPayload()
        trackScreenEventWithProperties("see_more_pressed", payload)
    }

    // CAPTURE EVENT (ON PRESS): "subscribe_now_pressed"
    fun sendSubscribeNowPressed() = trackScreenEvent("subscribe_now_pressed")

    // CAPTURE EVENT (ON PRESS): "terms_pressed" WITH MODAL_TYPE
    fun sendTermsPressed() {
        val payload = buildPayload()
        trackScreenEventWithProperties("terms_pressed", payload)
    }

    companion object
}
