package app.core

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import app.ui.util.getThemeAttrData
import app.ui.util.getThemeColor
import core.openPrivacyPolicy
import com.google.android.material.snackbar.Snackbar
import me.valnerix.noteit.data.model.PushContactSuggestionResponseDTO

/**
 * Context helpers shared by screens, adapters and push handling. Broadcasts use the package name
 * as action, like the other in-app broadcasts, and carry one navigation extra.
 */
object ContextUtils {

    /** The sheets open the privacy policy through here; same page as Activity.openPrivacyPolicy. */
    fun openPrivacyPolicy(activity: Activity) { activity.openPrivacyPolicy() }

    fun broadcastNoteViewed(context: Context, partnerId: String) {
        val intent = Intent().apply {
            putExtra("navigation.NOTE_VIEWED", partnerId)
            action = context.packageName
        }
        context.sendBroadcast(intent)
    }

    fun broadcastInvitationRefresh(context: Context) {
        val intent = Intent().apply {
            putExtra("navigation.INVITATION_REFRESH", true)
            action = context.packageName
        }
        context.sendBroadcast(intent)
    }

    fun Context.sendTimelineRefresh() {
        val intent = Intent().apply {
            putExtra("navigation.TIMELINE_REFRESH_BROADCAST", true)
            action = packageName
        }
        sendBroadcast(intent)
    }

    fun broadcastTopPicks(context: Context, contact: PushContactSuggestionResponseDTO) {
        val intent = Intent().apply {
            putExtra("navigation.TOP_PICKS", contact)
            action = context.packageName
        }
        context.sendBroadcast(intent)
    }

    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    /**
     * The accent of the selected theme, or the theme's accent attribute when none is selected.
     */
    fun getBlendedThemeColor(context: Context): Int =
        getThemeColor(context) ?: getThemeAttrData(context.theme)

    /**
     * Resource id of the theme's colorPrimary, for use with ContextCompat.getColorStateList.
     */
    fun getPrimaryColorResourceId(context: Context): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true)
        return typedValue.resourceId
    }

    fun isPackageInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    fun makeSnackbar(context: Context, view: View, text: String) {
        showSnackbar(context, view, text, Snackbar.LENGTH_LONG)
    }

    fun showSnackbar(context: Context, view: View, text: String, duration: Int): Snackbar {
        val snackbar = Snackbar.make(context, view, text, duration)
        snackbar.show()
        return snackbar
    }

    fun openAppSettings(context: Context) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
        context.startActivity(intent)
    }

    fun openPlayStoreForPackage(context: Context, packageName: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }

    fun sendEmail(activity: Activity, email: String, emailSubject: String, emailMessage: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, emailSubject)
            putExtra(Intent.EXTRA_TEXT, emailMessage)
        }
        activity.startActivity(intent)
    }

    fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(intent, null))
    }
}
