/*
 * Logs landing-screen actions under the landing_screen screen name: the screen being viewed, the
 * icon, Google sign-in, more options and widget set-up presses. Each is one trackScreenEvent call
 * with a fixed event name.
 */
package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class LandingScreenEvents(mixPanel: MixpanelAPI) : BaseAnalytics(
    mixPanel
) {
    override val screenName: String = "landing_screen"

    fun logLandingScreenViewed() {
        trackScreenEvent("landing_screen_viewed")
    }
    fun logNoteitIconPressed() {
        trackScreenEvent("noteit_icon_pressed")
    }

    fun logSignInGooglePressed() {
        trackScreenEvent("sign_in_google_pressed")
    }

    fun logMoreOptionsPressed() {
        trackScreenEvent("more_options_pressed")
    }

    fun logSetUpMyWidgetPressed() {
        trackScreenEvent("set_up_my_widget_pressed")
    }

    companion object

}
