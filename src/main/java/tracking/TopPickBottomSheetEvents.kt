package tracking

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * Events of the top-pick (contact suggestion) sheet, recorded under "top_pick_bottom_sheet".
 */
class TopPickBottomSheetEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String = "top_pick_bottom_sheet"

    fun sendNextPressed() = trackScreenEvent("next_pressed")
}
