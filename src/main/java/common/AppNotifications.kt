package common

import android.app.Activity
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.core.ContextUtils

/**
 * Notification and store-page helpers MainActivity calls.
 */
object AppNotifications {

    /**
     * Removes every notification this app has posted.
     */
    fun clear(context: Context) {
        NotificationManagerCompat.from(context).cancelAll()
    }

    /**
     * Opens this app's store page, where the newer version can be installed.
     */
    fun openUpdatePage(activity: Activity) {
        ContextUtils.openPlayStoreForPackage(activity, activity.packageName)
    }

    /**
     * The price hint under a buy button opens the subscription terms.
     */
    fun showPriceHint(activity: Activity) {
        ContextUtils.openSubscriptionTerms(activity)
    }
}
