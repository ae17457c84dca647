/*
 * Gives screens one way to send events to every registered tracker, prefixing each event name with
 * either the subclass's screenName or a caller-given tag. The tracker list is built once per
 * instance from the SDK and currently holds only the SDK tracker.
 */
package app.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

abstract class BaseAnalytics(
    private val sdk: MixpanelAPI?,
) {
    // Here we can just add as many analytical entities as we want
    private val trackers: List<AnalyticsTracker> = listOf(AnalyticsSdkTracker(sdk))

    abstract val screenName: String

    /**
     * Example: tag "Home" with event "tap" gives "Home / tap".
     */
    fun buildEventName(
        screenTag: String,
        event: String,
    ): String = "$screenTag / $event"

    fun trackTaggedEvent(event: String, tag: String) {
        trackers.forEach { tracker ->
            tracker.trackEvent(buildEventName(tag, event))
        }
    }

    fun trackTaggedEventWithProperties(tag: String, event: String, property: JSONObject) {
        trackers.forEach { tracker ->
            tracker.trackEventWithProperties(buildEventName(tag, event), property)
        }
    }

    fun trackScreenEvent(event: String) {
        trackers.forEach { tracker ->
            tracker.trackEvent(
                buildEventName(
                    screenTag = screenName,
                    event = event,
                ),
            )
        }
    }

    fun trackScreenEventWithProperties(event: String, property: JSONObject) {
        trackers.forEach { tracker ->
            tracker.trackEventWithProperties(buildEventName(screenName, event), property)
        }
    }

    fun trackScreenViewed() {
        // A screen named "Home" sends "Home / Home_viewed", because the screen name appears both
        // as the prefix and inside the event.
        trackScreenEvent("${screenName}_viewed")
    }
}
