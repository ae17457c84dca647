/*
 * Logs home-screen button presses. The inbox and diamond presses go out as tagged events naming
 * another screen, while the remove-ads and menu presses use trackScreenEvent under this class's
 * screen name.
 */
package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class HomeScreenEvents(mixPanel: MixpanelAPI) : BaseAnalytics(mixPanel) {
    override val screenName: String = "home_screen"

    fun logInboxPressed() {
        trackTaggedEvent("inbox_pressed", "new_note_screen")
    }

    fun logDiamondPressed() {
        trackTaggedEvent("diamond_pressed", "inbox_screen")
    }

    fun logRemoveAdsPressed() {
        trackScreenEvent("remove_ads_pressed")
    }

    fun logMenuButtonPressed() {
        trackScreenEvent("menu_button_pressed")
    }

    companion object

}
