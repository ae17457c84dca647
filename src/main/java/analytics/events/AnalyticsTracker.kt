/*
 * Records add-friend screen events: a view through trackScreenViewed, then fixed-name events for a
 * tap, the permission request and the friend code tap.
 */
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
}
