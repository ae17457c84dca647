package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/**
 * Events of the SMS code verification screen. As in PhoneScreenEvents, org.json put drops a null
 * value, so a null phone number or code sends the event without that key.
 */
class VerificationAnalytics(
    analyticsClient: MixpanelAPI?
) : BaseAnalytics(analyticsClient) {

    override val screenName get() = Companion.screenName

    fun trackScreenView() = trackScreenViewed()

    fun trackCountryCode(code: String?) {
        trackScreenEventWithProperties("country_code", JSONObject().put("code", code))
    }

    fun trackNeedHelpClick(phoneNumber: String?) {
        trackScreenEventWithProperties("need_help_pressed", JSONObject().put("phoneNumber", phoneNumber))
    }

    fun trackResendCodeClick() = trackScreenEvent("resend_code_pressed")

    fun trackResendCode(phoneNumber: String?) {
        trackScreenEventWithProperties("resend_code", JSONObject().put("phoneNumber", phoneNumber))
    }

    fun trackContactSupport() = trackScreenEvent("contact_support_pressed")

    fun trackChangeNumberClick() = trackScreenEvent("change_number_pressed")

    fun trackGoogleLoginClick() = trackScreenEvent("google_login_pressed")

    companion object {
        private const val screenName = "verification_screen"
    }
}
