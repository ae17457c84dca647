package tracking

import app.analytics.BaseAnalytics
import billing.BillingState
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/**
 * Events of the Diamond offer over the AI drawing sheet, recorded under "diamond_bottom_sheet"
 * like the other Diamond offers; modalType tells them apart.
 */
class AnalyticsTracker(mixPanel: MixpanelAPI?) : BaseAnalytics(mixPanel) {
    override val screenName: String = "diamond_bottom_sheet"

    private var modalType: String? = null

    private fun payload() = JSONObject().apply { modalType?.let { put("modalType", it) } }

    /** Remembers [type] for the later events and records the sheet shown. */
    fun logScreenShown(type: String) {
        modalType = type
        trackScreenEventWithProperties("${screenName}_shown", payload())
    }

    /** "diamond_bottom_sheet_viewed" with the plan's USD price (null while it is not loaded). */
    fun logBillingState(state: BillingState?) =
        trackScreenEventWithProperties("${screenName}_viewed", payload().put("price", state?.priceUSD))

    fun logBuyClicked() = trackScreenEventWithProperties("button_pressed", payload())

    fun logHintClicked() = trackScreenEventWithProperties("terms_pressed", payload())

    fun logSeeMoreClicked() = trackScreenEventWithProperties("see_more_pressed", payload())
}
