/*
 * Reports sign-in screen button presses as analytics events through BaseAnalytics, with the screen
 * name supplied by the caller.
 */
package modal.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class AuthScreenEvents(eventTracker: MixpanelAPI?, private val screenTag: String) : BaseAnalytics(eventTracker) {
    /**
     * Returns the constructor's screenTag unchanged, so each instance can report under a different
     * screen name.
     */
    override val screenName: String
        get() = screenTag

    // CAPTURE EVENT: "forgot_password_pressed"
    fun sendForgotPasswordPressed() = trackScreenEvent("forgot_password_pressed")

    // CAPTURE EVENT: "sign_in_button_pressed"
    fun sendSignInButtonPressed() = trackScreenEvent("sign_in_button_pressed")

    // CAPTURE EVENT: "social_sign_in_button_pressed"
    fun sendSocialSignInButtonPressed() = trackScreenEvent("social_sign_in_button_pressed")

    companion object
}
