package analytics

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * Events of the recover-streak confirmation sheet. Without a Mixpanel client (a host other than
 * MainActivity) nothing is tracked.
 */
class RecoverStreakAnalytics(mixPanel: MixpanelAPI?) : BaseAnalytics(mixPanel) {
    override val screenName: String
        get() = "recover_streak_confirmation"

    /** The sheet was closed without confirming. */
    fun logDismissed() = trackScreenEvent("dismissed")
}
