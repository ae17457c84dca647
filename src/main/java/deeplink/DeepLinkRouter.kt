package deeplink

import android.app.Activity
import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * Deep-link step MainActivity runs, with its tracker, before it navigates to the action the
 * splash screen forwarded. The code names no work for route, so it does nothing yet.
 */
class DeepLinkRouter(private val mixPanel: MixpanelAPI) {
    fun route(activity: Activity) {
    }
}
