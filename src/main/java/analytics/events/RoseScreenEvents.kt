/*
 * Records analytics events for the screen tagged "rose_screen", with each method forwarding a
 * fixed event name to an inherited track helper.
 */
package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

class RoseScreenEvents(
    analyticsClient: MixpanelAPI
) : BaseAnalytics(analyticsClient) {

    override val screenName get() = Companion.screenName

    /**
     * This runs on every construction, so creating an instance is what logs the screen view, and
     * each new instance logs it again.
     */
    init {
        trackScreenViewed()
    }

    fun logMakeItGrowCancelPressed() = trackScreenEvent("make_it_grow_cancel_pressed")

    fun logDownPressed() = trackScreenEvent("down_pressed")

    fun logMakeItGrowPressed() = trackScreenEvent("make_it_grow_pressed")

    fun logRepairPressed() = trackScreenEvent("repair_pressed")

    fun logMakeItGrowSendNotePressed() = trackScreenEvent("make_it_grow_send_note_pressed")

    fun logShareStreakPressed() = trackScreenEvent("share_streak_pressed")

    companion object {
        private const val screenName = "rose_screen"
    }
}
