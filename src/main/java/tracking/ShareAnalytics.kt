/*
 * Sends share-video and edit-page events through BaseAnalytics under the screen name given to the
 * constructor. The same events can therefore be recorded under different screens.
 */
package tracking

import app.analytics.BaseAnalytics
import app.model.ImageType
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * Events of the share-video screen, recorded under the screen name it is opened with.
 */
class ShareAnalytics(eventTracker: MixpanelAPI?, override val screenName: String) : BaseAnalytics(eventTracker) {

    fun trackScreenOpened() = trackScreenEvent("opened")

    fun trackEditVideoClick() = trackScreenEvent("edit_video_pressed")

    fun trackVideoSpeedClick() = trackScreenEvent("video_speed_pressed")

    /**
     * The event name is the target's trackingName, giving one event per share target.
     */
    fun trackShareTargetClick(target: ImageType) = trackScreenEvent(target.trackingName)

    // The edit page's events.

    fun trackScreenView() = trackScreenViewed()

    fun trackDoneClicked() = trackScreenEvent("done_pressed")

    /**
     * The count is sent as a "count" property on the event.
     */
    fun trackSelectedCount(count: Int) = trackScreenEventWithProperties("selected_count", org.json.JSONObject().put("count", count))

    fun trackUnselectedCount(count: Int) = trackScreenEventWithProperties("unselected_count", org.json.JSONObject().put("count", count))
}
