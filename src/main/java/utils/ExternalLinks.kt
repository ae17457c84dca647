package utils

import android.app.Activity
import app.core.ContextUtils

/** Pages outside the app the purchase sheets link to. */
object ExternalLinks {
    /** The subscription terms (the privacy policy page). */
    fun openTerms(activity: Activity) = ContextUtils.openSubscriptionTerms(activity)
}
