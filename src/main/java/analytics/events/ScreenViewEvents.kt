/*
 * Records an "opened_app" event under a screen tag that the caller chooses at construction,
 * instead of a fixed constant.
 */
package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class ScreenViewEvents(
    analyticsClient: MixpanelAPI,
    private val screenTag: String
) : BaseAnalytics(analyticsClient) {

    override val screenName get() = screenTag

    fun logOpenedApp() = trackScreenEvent("opened_app")

    companion object
}
