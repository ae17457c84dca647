/*
 * Logs the add-partner and help presses on my_partners_screen, each as one trackScreenEvent call;
 * the two help event names match those the link screen logs.
 */
package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class MyPartnersScreenEvents(mixPanel: MixpanelAPI) : BaseAnalytics(mixPanel) {
    override val screenName: String = "my_partners_screen"

    fun logAddPartnerPressed() {
        trackScreenEvent("add_partner_pressed")
    }

    fun logNeedHelpPressed() {
        trackScreenEvent("need_help_pressed")
    }

    fun logGetHelpFromTeamPressed() {
        trackScreenEvent("get_help_from_team_pressed")
    }

    companion object
}
