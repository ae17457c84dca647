package app.analytics

import org.json.JSONObject

/**
 * One analytics backend BaseAnalytics sends its events to.
 */
interface AnalyticsTracker {
    fun trackEvent(event: String)

    fun trackEventWithProperties(event: String, props: JSONObject)
}
