/*
 * Records analytics events for the sign-in screen tagged "sign_in_screen", with one method per
 * button, each forwarding a fixed event name to an inherited track helper.
 */
package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class SignInScreenEvents(
    analyticsClient: MixpanelAPI
) : BaseAnalytics(analyticsClient) {

    override val screenName get() = Companion.screenName

    /**
     * The sign-up screen also uses the name "back_pressed", so only the screen tag separates the
     * two.
     */
    fun logBackPressed() = trackScreenEvent("back_pressed")

    fun logForgotPasswordPressed() = trackScreenEvent("forgot_password_pressed")

    fun logPhoneSignInPressed() = trackScreenEvent("phone_sign_in_pressed")

    fun logSignInButtonPressed() = trackScreenEvent("sign_in_button_pressed")

    fun logSocialSignInButtonPressed() = trackScreenEvent("social_sign_in_button_pressed")

    fun logSignUpPressed() = trackScreenEvent("sign_up_pressed")

    companion object {
        private const val screenName = "sign_in_screen"
    }
}
