/*
 * Logs permission-screen actions under permission_screen: viewing the screen, the privacy policy
 * and skip presses, each permission request and the final grant.
 */
package analytics.events

import app.analytics.BaseAnalytics
import app.data.model.PermissionType
import com.mixpanel.android.mpmetrics.MixpanelAPI

class PermissionScreenEvents(mixPanel: MixpanelAPI) : BaseAnalytics(mixPanel) {
    override val screenName: String = "permission_screen"

    /**
     * Uses the screen-viewed event from BaseAnalytics rather than a custom event name.
     */
    fun logScreenViewed() = trackScreenViewed()

    fun logPrivacyPolicyPressed() {
        trackScreenEvent("privacy_policy_pressed")
    }

    fun logSkipPressed() {
        trackScreenEvent("skip_pressed")
    }

    fun logPermissionRequested(type: PermissionType) {
        // Each permission kind gets its own event name, so notification and contacts requests can
        // be counted apart.
        when (type) {
            PermissionType.NOTIFICATION -> trackScreenEvent("notification_permission_requested")
            PermissionType.CONTACTS -> trackScreenEvent("contact_permission_requested")
        }
    }

    fun logPermissionsGranted() {
        trackScreenEvent("permissions_granted")
    }
    companion object
}
