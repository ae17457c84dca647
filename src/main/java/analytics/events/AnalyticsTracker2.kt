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

    // The video edit sheet's events (VideoEditBottomSheet).

    fun trackOpened() = trackScreenEvent("opened")

    fun trackDoneClicked() = trackScreenEvent("done_pressed")

    fun trackSelectedCount(count: Int) = trackScreenEventWithProperties("selected_count", JSONObject().put("count", count))

    fun trackUnselectedCount(count: Int) = trackScreenEventWithProperties("unselected_count", JSONObject().put("count", count))

    fun trackSpeedChanged() = trackScreenEvent("playback_speed_pressed")
}
