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

    /** Opens url in the browser. */
    fun openUrl(activity: Activity, url: String) {
        activity.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
    }

    fun sendEmail(activity: Activity, email: String, subject: String, message: String) =
        ContextUtils.sendEmail(activity, email, subject, message)

    /** Shares the app's store page. */
    fun shareApp(activity: Activity) =
        ContextUtils.shareText(activity, "https://play.google.com/store/apps/details?id=${activity.packageName}")

    /** Shows the how-to-add-a-widget guide. */
    fun openWidgetGuide(activity: Activity) {
        (activity as? androidx.fragment.app.FragmentActivity)?.let {
            me.valnerix.noteit.presentation.bottomsheet.AddWidgetBottomSheet().show(it.supportFragmentManager, "AddWidgetBottomSheet")
        }
    }
}
