/*
 * Records analytics events for the phone-number screen. Each method forwards a fixed event name to
 * an inherited track helper, and some first build a JSONObject of properties. screenName is
 * overridden with the constant "phone_screen", and no state is kept between calls.
 */
package analytics.events

import model.Property
import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

class PhoneScreenEvents(
    analyticsClient: MixpanelAPI
) : BaseAnalytics(analyticsClient) {

    override val screenName get() = Companion.screenName

    fun logHintFailed(property: Property, exception: String) {
        // The key is the given Property's name and the value is the exception text, so the key
        // changes with the caller's argument.
        val data = JSONObject().apply { put(property.name, exception) }
        trackScreenEventWithProperties("phone_number_hint_failed", data)
    }

    fun logScreenViewed() = trackScreenEvent("phone_screen_viewed")

    fun logSkipCode() = trackScreenEvent("skip_code_verificarion")

    fun logSuccessfullyVerifiedPhone(phone: String) {
        val data = JSONObject().put("phone", phone)
        trackScreenEventWithProperties("successfully_verified",data)
    }

    fun logSuccessfullyVerifiedCode(code: String?) {
        // This uses the same event name as logSuccessfullyVerifiedPhone, so only the "code" or
        // "phone" key tells the two apart. The org.json put drops a key whose value is null, so a
        // null code sends no properties.
        val data = JSONObject().put("code", code)
        trackScreenEventWithProperties("successfully_verified",data)
    }

    fun logCountryPressed() = trackScreenEvent("country_pressed")

    fun logGetHelpPressed() = trackScreenEvent("get_help_from_team_pressed")

    fun logNeedHelpPressed(phoneNumber: String?) {
        val data = JSONObject()
        data.put("phoneNumber",phoneNumber)
        trackScreenEventWithProperties("need_help_pressed",data)
    }

    fun logNextPressed() = trackScreenEvent("next_pressed")

    fun logNoPhonePressed() = trackScreenEvent("no_phone_pressed")

    fun logSigninWithEmailPressed() = trackScreenEvent("signin_with_email_pressed")

    fun logTermsOfUsePressed() = trackScreenEvent("terms_of_use_pressed")

    companion object {
        private const val screenName = "phone_screen"
    }
}
