/*
 * Forwards events, with or without JSON properties, straight to the analytics SDK, and every call
 * does nothing when the SDK is null.
 */
package app.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

class AnalyticsSdkTracker(
    private val sdk: MixpanelAPI?,
) : AnalyticsTracker {
    override fun trackEventWithProperties(
        event: String,
        props: JSONObject,
    ) {
        sdk?.track(
            event,
            props,
        )
    }

    override fun trackEvent(event: String) {
        sdk?.track(event)
    }
}
