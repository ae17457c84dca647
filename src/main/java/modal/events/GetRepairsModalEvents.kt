/*
 * Reports the get-repairs button press as a single analytics event, without properties, under the
 * "get_repairs_modal" screen name.
 */
package modal.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class GetRepairsModalEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "get_repairs_modal"
    // CAPTURE EVENT: "get_repairs_pressed"
    fun sendGetRepairsPressed() = trackScreenEvent("get_repairs_pressed")
    companion object
}
