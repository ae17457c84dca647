package analytics

import app.analytics.BaseAnalytics
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * Events of a bottom sheet, under the screen name the caller gives. ShareActionBottomSheet makes
 * one and logs nothing with it.
 */
class BottomSheetAnalytics(mixPanel: MixpanelAPI?, override val screenName: String) : BaseAnalytics(mixPanel)
