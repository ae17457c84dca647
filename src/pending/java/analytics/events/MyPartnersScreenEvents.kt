package analytics.events

import app.analytics.BaseAnalytics
import d6.g_2

/**
 * The event names here repeat ones used by the link and name screens.
 */
class MyPartnersScreenEvents(mixPanel: g_2) : BaseAnalytics(mixPanel) {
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
