package analytics

import app.analytics.BaseAnalytics
import app.model.ImageType
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * Events of the share-video screen ("share_video_screen") and of the Diamond sheet's buttons
 * (tagged "diamond_bottom_sheet"), the two screens that record through this tracker.
 */
class AnalyticsTracker(mixPanel: MixpanelAPI?) : BaseAnalytics(mixPanel) {
    override val screenName: String = "share_video_screen"

    fun trackScreenOpened() = trackScreenViewed()

    fun trackShareTarget(target: ImageType) = trackScreenEvent(target.trackingName)

    fun trackBackClicked() = trackScreenEvent("back_pressed")

    /** The Diamond sheet's subscribe button. */
    fun logBecomeDiamondClick() = trackTaggedEvent("become_diamond_pressed", DIAMOND_SHEET)

    /** The Diamond sheet's terms link. */
    fun logTermsClick() = trackTaggedEvent("terms_pressed", DIAMOND_SHEET)

    private companion object {
        const val DIAMOND_SHEET = "diamond_bottom_sheet"
    }
}
