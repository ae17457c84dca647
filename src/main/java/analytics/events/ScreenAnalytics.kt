package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * Events of a screen that has no events class of its own, tagged with the given screen name.
 */
class ScreenAnalytics(
    analyticsClient: MixpanelAPI?,
    override val screenName: String
) : BaseAnalytics(analyticsClient)
