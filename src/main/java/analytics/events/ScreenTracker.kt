package analytics.events

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

/** A screen's events, sent through the Mixpanel instance the screen's events class holds. */
abstract class ScreenTracker(open val mixPanel: MixpanelAPI) : BaseAnalytics(mixPanel)
