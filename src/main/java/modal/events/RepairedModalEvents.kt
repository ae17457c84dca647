/*
 * Reports the recap press on the repaired modal as a single analytics event without properties,
 * under "repaired_modal".
 */
package modal.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class RepairedModalEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "repaired_modal"
    // CAPTURE EVENT: "recap_pressed"
    fun sendRecapPressed() = trackScreenEvent("recap_pressed")
    companion object
}
