package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * Events of the add-friend screen, recorded under "add_friend_screen".
 */
class AnalyticsTracker(mixPanel: MixpanelAPI?) : BaseAnalytics(mixPanel) {
    override val screenName: String = "add_friend_screen"

    fun trackScreenView() = trackScreenViewed()

    fun trackTap() = trackScreenEvent("tap")

    fun trackPermissionRequest() = trackScreenEvent("permission_request")

    fun trackFriendCodeTap() = trackScreenEvent("friend_code_tap")

    /** The Diamond sheet's subscribe button. */
    fun logBecomeDiamondClick() = trackScreenEvent("become_diamond_pressed")

    /** The Diamond sheet's terms link. */
    fun logTermsClick() = trackScreenEvent("terms_pressed")

    // The share-video screen's events (VideoShareFragment).

    fun trackScreenOpened() = trackScreenEvent("opened")

    fun trackShareTarget(target: app.model.ImageType) = trackScreenEvent(target.trackingName)

    fun trackBackClicked() = trackScreenEvent("back_pressed")
}
