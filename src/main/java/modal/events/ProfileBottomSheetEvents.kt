/*
 * Reports the repair, settings and theme presses on the profile bottom sheet as analytics events
 * without properties, tagged with the "profile_bottom_sheet" screen name.
 */
package modal.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class ProfileBottomSheetEvents(eventTracker: MixpanelAPI?) : BaseAnalytics(eventTracker) {
    override val screenName: String
        get() = screenTag
    private val screenTag = "profile_bottom_sheet"
    // CAPTURE EVENT: "repair_pressed"
    fun sendRepairPressed() = trackScreenEvent("repair_pressed")
    // CAPTURE EVENT: "settings_pressed"
    fun sendSettingsPressed() = trackScreenEvent("settings_pressed")
    // CAPTURE EVENT: "theme_pressed"
    fun sendThemePressed() = trackScreenEvent("theme_pressed")
    companion object
}
