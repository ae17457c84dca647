/*
 * Reports the theme modal's dismissal and its use-theme press; the press carries whether the user
 * is subscribed.
 */
package modal.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

class ThemeModalEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "theme_modal"

    // CAPTURE EVENT: "theme_modal_dismissed"
    fun sendDismissed() = trackScreenEvent("${screenName}_dismissed")

    // CAPTURE EVENT: "use_theme_pressed"
    fun sendUseThemePressed(isSubscribed: Boolean) {
        // The flag is always written, as true or false.
        trackScreenEventWithProperties("use_theme_pressed", JSONObject().apply { put("isSubscribed", isSubscribed) })
    }

    companion object
}
