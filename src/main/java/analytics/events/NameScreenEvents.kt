/*
 * Logs name-screen presses under name_screen; the help press also carries the entered phone number
 * as a property.
 */
package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

class NameScreenEvents(mixPanel: MixpanelAPI) : BaseAnalytics(mixPanel) {
    override val screenName: String = "name_screen"

    fun logNeedHelpWithPhone(phoneNumber: String?) {
        val props = JSONObject()
        // A null phoneNumber is not sent, since JSONObject.put with a null value removes the key.
        props.put("phoneNumber", phoneNumber)
        trackScreenEventWithProperties("need_help_pressed", props)
    }

    fun logGetHelpFromTeamPressed() {
        trackScreenEvent("get_help_from_team_pressed")
    }

    fun logNextPressed() {
        trackScreenEvent("next_pressed")
    }
    companion object
}
