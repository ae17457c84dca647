/*
 * Records analytics events for the sign-up screen tagged "sign_up_screen", with one method per
 * button, each forwarding a fixed event name to an inherited track helper.
 */
package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class SignUpScreenEvents(
    analyticsClient: MixpanelAPI
) : BaseAnalytics(analyticsClient) {

    override val screenName get() = Companion.screenName

    fun logBackPressed() = trackScreenEvent("back_pressed")

    fun logSignUpButtonPressed() = trackScreenEvent("sign_up_button_pressed")

    fun logSocialSignUpButtonPressed() = trackScreenEvent("social_sign_up_button_pressed")

    fun logSignInPressed() = trackScreenEvent("sign_in_pressed")

    fun logTermsAndPolicyPressed() = trackScreenEvent("terms_and_policy_pressed")

    companion object {
        private const val screenName = "sign_up_screen"
    }
}
