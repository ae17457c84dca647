package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.SizeF
import android.view.View
import android.widget.RemoteViews
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import app.model.WidgetData
import app.model.WidgetData2
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.activity.SplashActivity

/**
 * Builds the RemoteViews of the partner, friends and default widgets: the note layout, the monthly
 * recap layout and their click intents. A click opens SplashActivity with WIDGET_CLICK set and a
 * NAVIGATION_TAG that StartupViewModel or HomeFragment resolves.
 */
class WidgetLayoutsManager(
    private val widgetInsertionManager: WidgetInstallTracker,
) {

    /**
     * One layout for every size: RemoteViews made from a size map cannot be changed afterwards.
     */
    fun createRemoteViews(packageName: String): RemoteViews =
        RemoteViews(packageName, R.layout.widget_screen_medium_layout)

    /**
     * The legacy NoteItWidget layout: a Featured note on a widget at least 110 dp on its smaller
     * side gets the layout with the icon in the middle.
     */
    fun createRemoteViews(style: WidgetStyle, packageName: String, smallerDimension: Int): RemoteViews =
        RemoteViews(
            packageName,
            if (style is WidgetStyle.Featured && smallerDimension >= 110) R.layout.widget_middle_icon else R.layout.widget
        )

    /**
     * With data the sender's id is stored for the click, and the profile view shows only when
     * there is an avatar; the image itself is set later by the widget. Without data the views
     * get the tap-to-send placeholder, and a click opens Home. [navigationTag] is the widget's
     * kind: the click carries it, and the id is stored under the key its StartupViewModel branch reads.
     */
    fun fillViews(context: Context, views: RemoteViews, data: WidgetData?, navigationTag: String = "navigation.OPEN_APP_DEFAULT") {
        val requestCode = when (navigationTag) {
            "navigation.OPEN_TIMELINE_FRIEND" -> 2.also { widgetInsertionManager.saveFriendWidgetId(data?.senderId) }
            "navigation.OPEN_TIMELINE_PARTNER" -> 3.also { widgetInsertionManager.savePartnerWidgetId(data?.senderId) }
            else -> 0.also { widgetInsertionManager.saveDefaultWidgetId(data?.senderId) }
        }
        if (data == null) {
            views.setImageViewResource(R.id.widget_main_image, R.drawable.ic_widget_noteit_tap_to_send)
            views.setViewVisibility(R.id.widget_user_profile, View.GONE)
            views.setViewVisibility(R.id.widget_title_container, View.GONE)
        } else {
            views.setViewVisibility(
                R.id.widget_user_profile,
                if (data.senderProfilePicPath != null) View.VISIBLE else View.GONE
            )
        }
        views.setOnClickPendingIntent(
            R.id.widget_main_image,
            clickIntent(context, navigationTag, requestCode)
        )
    }

    /**
     * The image scale for a widget whose smaller side is dimension dp: 1 from the large layout's
     * 180 dp up, down to 0.5 for the smallest widgets.
     */
    fun scaleFor(dimension: Int): Float = (dimension / 180f).coerceIn(0.5f, 1f)

    /**
     * Shows the monthly recap text instead of the last note; a click opens the recap on Home.
     */
    fun updateRecapWidget(context: Context, appWidgetId: Int, appWidgetManager: AppWidgetManager, recap: WidgetData2) {
        val tiny = recapViews(context, R.layout.widget_recap_layout_tiny, recap)
        val small = recapViews(context, R.layout.widget_recap_layout_small, recap)
        val standard = recapViews(context, R.layout.widget_recap_layout_standard, recap)
        // Sizes in dp as for the other widget layouts. Before Android 12 only the tiny layout is
        // used.
        val views = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RemoteViews(
                mapOf(
                    SizeF(80f, 80f) to tiny,
                    SizeF(110f, 110f) to small,
                    SizeF(270f, 180f) to standard,
                )
            )
        } else tiny
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    fun logError(t: Throwable, message: String?) {
        if (message != null) CrashLogger.report(t, ErrorCategory.WIDGET, message)
        else CrashLogger.report(t, ErrorCategory.WIDGET)
    }

    private fun recapViews(context: Context, layoutId: Int, recap: WidgetData2): RemoteViews =
        RemoteViews(context.packageName, layoutId).apply {
            setViewVisibility(R.id.profileImage, View.GONE)
            setTextViewText(R.id.widgetComment, recap.widgetTitle)
            setViewVisibility(R.id.widgetCommentContainer, View.VISIBLE)
            setOnClickPendingIntent(R.id.thought, clickIntent(context, "navigation.OPEN_APP_MONTHLY_RECAP", 1))
        }

    /**
     * Intents that differ only in extras share a PendingIntent, so each tag has its own request
     * code.
     */
    private fun clickIntent(context: Context, navigationTag: String, requestCode: Int): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("WIDGET_CLICK", true)
            putExtra("NAVIGATION_TAG", navigationTag)
        }
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
