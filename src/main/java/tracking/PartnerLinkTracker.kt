package tracking

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * Records a partner link made from the link screen, under "link_screen".
 */
class PartnerLinkTracker(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String = "link_screen"

    fun trackPartnerLinked() = trackScreenEvent("partner_linked")
}
