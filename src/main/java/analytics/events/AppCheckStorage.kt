package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/**
 * App Check token events, under the tag the caller passes (NetworkModule: "firebase_app_check").
 */
class AppCheckStorage(mixPanel: MixpanelAPI, private val tag: String) : BaseAnalytics(mixPanel) {
    override val screenName: String get() = tag

    /**
     * A newer token was fetched and its expiry stored.
     */
    fun recordRefresh() {
        trackScreenEvent("refresh")
    }

    /**
     * Fetching the token failed or timed out.
     */
    fun recordFailure(e: Throwable) {
        val props = JSONObject()
        props.put("error_name", e.javaClass.simpleName)
        props.put("error_message", e.message)
        trackScreenEventWithProperties("failure", props)
    }
}
