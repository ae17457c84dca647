package analytics

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * Events of the forgot-password screen, under the screen tag the caller gives.
 */
class ForgotPasswordAnalytics(mixPanel: MixpanelAPI?, private val screenTag: String) : BaseAnalytics(mixPanel) {
    override val screenName: String
        get() = screenTag

    fun trackSubmit() = trackScreenEvent("submit")
}
