/*
 * Reports the get-AI-generations button press as a single analytics event, without properties,
 * under the "get_ai_generations_modal" screen name.
 */
package modal.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class GetAiGenerationsModalEvents(mixPanel: MixpanelAPI?) : BaseAnalytics(mixPanel) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "get_ai_generations_modal"

    // CAPTURE EVENT: "get_ai_generations_pressed"
    fun sendGetAiGenerationsPressed() = trackScreenEvent("get_ai_generations_pressed")

    companion object
}
