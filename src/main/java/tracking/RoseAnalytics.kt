package tracking

import analytics.events.RoseScreenEvents
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * The rose sheet's events, sent through RoseScreenEvents. Without a Mixpanel client (a host other
 * than MainActivity) nothing is tracked.
 */
class RoseAnalytics(mixPanel: MixpanelAPI?) {
    private var events: RoseScreenEvents? = null
    private val client = mixPanel

    /** Building RoseScreenEvents tracks the screen view. */
    fun trackSheetOpened() {
        events = client?.let { RoseScreenEvents(it) }
    }

    fun trackRepairTapped() { events?.logRepairPressed() }

    fun trackMakeItGrowTapped() { events?.logMakeItGrowPressed() }

    fun trackNextTapped() { events?.logShareStreakPressed() }

    fun trackCloseTapped() { events?.logDownPressed() }

    fun trackMakeItGrowConfirmed() { events?.logMakeItGrowSendNotePressed() }

    fun trackMakeItGrowDismissed() { events?.logMakeItGrowCancelPressed() }
}
