/*
 * Logs partner onboarding modal actions under partner_onboarding_modal: the next button on each
 * page, finishing the tutorial and sharing.
 */
package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class PartnerOnboardingModalEvents(mixPanel: MixpanelAPI) : BaseAnalytics(mixPanel) {
    override val screenName: String = "partner_onboarding_modal"
    fun logPartnerOnboardingNextPressed(currentPage: Int) {
        // Pages 0, 1 and 2 map to the first, second and third next events. Any other page, such as
        // 3 or -1, logs nothing because the when has no else branch.
        when (currentPage) {
            0 -> trackScreenEvent("first_next_button_pressed")
            1 -> trackScreenEvent("second_next_button_pressed")
            2 -> trackScreenEvent("third_next_button_pressed")
        }

    }

    fun logFinishPartnerTutorialPressed() {
        trackScreenEvent("finish_partner_tutorial_pressed")
    }

    fun logPartnerOnboardingSharePressed() {
        trackScreenEvent("partner_onboarding_share_pressed")
    }
    companion object
}
