package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/**
 * Events of the add-widget tutorial (AddWidgetModalFragment), recorded under "add_widget_modal_screen".
 */
class AnalyticsTracker2(mixPanel: MixpanelAPI?) : BaseAnalytics(mixPanel) {
    override val screenName: String = "add_widget_modal_screen"

    /** The tutorial page (0-based) the user leaves with the button. */
    fun trackPageViewed(page: Int) =
        trackScreenEventWithProperties("page_viewed", JSONObject().put("page", page))

    fun trackFinishTapped() = trackScreenEvent("finish_tapped")
}
