/*
 * Reports the single button press on the valentines modal as an analytics event without
 * properties, under "valentines_modal".
 */
package modal.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class ValentinesModalEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "valentines_modal"

    // CAPTURE EVENT: "button_pressed"
    fun sendButtonPressed() = trackScreenEvent("button_pressed")

    companion object
}
