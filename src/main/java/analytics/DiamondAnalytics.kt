package analytics

import app.analytics.BaseAnalytics
import app.data.model.SubscriptionViewData
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/**
 * Events of the Diamond screen (DiamondFragment), recorded under "diamond_screen".
 */
class DiamondAnalytics(mixPanel: MixpanelAPI?) : BaseAnalytics(mixPanel) {
    override val screenName: String = "diamond_screen"

    /** "diamond_screen_viewed" with the subscription's USD price (null while it is not loaded). */
    fun trackScreenView(subscription: SubscriptionViewData?) {
        val payload = JSONObject().apply { put("price", subscription?.priceUSD) }
        trackScreenEventWithProperties("${screenName}_viewed", payload)
    }

    fun trackSubscribeClick() = trackScreenEvent("subscribe_pressed")

    fun trackTermsClick() = trackScreenEvent("terms_pressed")
}
