package analytics

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/**
 * Events of the add-widget bottom sheet (the four-step tutorial), recorded under
 * "add_widget_bottom_sheet".
 */
class AddWidgetAnalyticsTracker(mixPanel: MixpanelAPI?) : BaseAnalytics(mixPanel) {
    override val screenName: String = "add_widget_bottom_sheet"

    /** The tutorial page (0-based) the user leaves with the button. */
    fun trackPage(page: Int) =
        trackScreenEventWithProperties("page_viewed", JSONObject().put("page", page))

    fun trackFinished() = trackScreenEvent("finish_tapped")
}
