/*
 * Logs link-screen actions under link_screen: the screen being viewed, sharing the link, opening
 * partner onboarding, refreshing the code and the two help buttons. Each method is one
 * trackScreenEvent call with a fixed name.
 */
package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class LinkScreenEvents(mixPanel: MixpanelAPI) : BaseAnalytics(mixPanel) {
    override val screenName: String = "link_screen"
    fun logLinkScreenViewed() {
        trackScreenEvent("link_screen_viewed")
    }
    fun logShareLinkPressed() {
        trackScreenEvent("share_link_pressed")
    }
    fun logPartnerOnboardingPressed() {
        trackScreenEvent("partner_onboarding_pressed")
    }
    fun logRefreshCodePressed() {
        trackScreenEvent("refresh_code_pressed")
    }

    fun logNeedHelpPressed() {
        trackScreenEvent("need_help_pressed")
    }

    fun logGetHelpFromTeamPressed() {
        trackScreenEvent("get_help_from_team_pressed")
    }

    companion object
}
