/*
 * Notifies the app's three home-screen widget providers through explicit broadcasts. Each function
 * picks the provider class for a PartnerType, or all three, and asks AppWidgetManager for that
 * provider's placed widget ids. It then sends one Intent to that class carrying those ids and a
 * custom action, and broadcastCacheUpdate also adds an image URI. When deleteImageCache is set,
 * the matching stored widget data in UserPreferences is set to null before the broadcast goes out.
 * scheduleWidgetUpdate is simply broadcastAllWidgetsUpdate with the stored data kept.
 */
package app.ffmpeg.monitor

import app.partner.PartnerType
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.prefs.UserPreferences
import me.valnerix.noteit.widget.NoteItDefaultWidget
import me.valnerix.noteit.widget.NoteItFriendsWidget
import me.valnerix.noteit.widget.NoteItPartnerWidget

/**
 * Requests an update of the widgets for the given partner type.
 */
fun Context.broadcastWidgetUpdate(partnerType: PartnerType, deleteImageCache: Boolean = false) {
    // The when is an expression over PartnerType with no else branch, so a new PartnerType value
    // stops this from compiling until it gets a widget class; each branch clears only its own
    // preference slot.
    val widgetClass = when (partnerType) {
        PartnerType.ALL -> {
            if (deleteImageCache) {
                val preferences = UserPreferences(this)
                preferences.setWidgetData(null)
            }
            NoteItDefaultWidget::class.java
        }
        PartnerType.PARTNER -> {
            if (deleteImageCache) {
                val preferences = UserPreferences(this)
                preferences.setWidgetDataPartner(null)
            }
            NoteItPartnerWidget::class.java
        }
        PartnerType.FRIEND -> {
            if (deleteImageCache) {
                val preferences = UserPreferences(this)
                preferences.setWidgetDataFriend(null)
            }
            NoteItFriendsWidget::class.java
        }
    }

    val intent = Intent(this, widgetClass)
    intent.action = "WIDGET_APP_REQUESTED_UPDATE"
    // Ids are read for the chosen provider only; with no widget of that kind placed, the array is
    // empty and the broadcast is still sent.
    val ids: IntArray = AppWidgetManager.getInstance(this)
        .getAppWidgetIds(ComponentName(this, widgetClass))
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    sendBroadcast(intent)
}

/**
 * Sends the widgets for the given partner type a new image URI for their cache.
 */
fun Context.broadcastCacheUpdate(partnerType: PartnerType, uri: String) {
    // Same type-to-class mapping as broadcastWidgetUpdate, but the stored widget data is never
    // touched here.
    val widgetClass = when (partnerType) {
        PartnerType.ALL -> NoteItDefaultWidget::class.java
        PartnerType.PARTNER -> NoteItPartnerWidget::class.java
        PartnerType.FRIEND -> NoteItFriendsWidget::class.java
    }

    val intent = Intent(this, widgetClass)
    intent.action = "UPDATE_CACHE_ONLY"
    val ids: IntArray = AppWidgetManager.getInstance(this)
        .getAppWidgetIds(ComponentName(this, widgetClass))
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    // One intent carries the ids of every placed widget of this class, so all of them receive the
    // same URI.
    intent.putExtra("WIDGET_IMAGE_URI", uri)
    sendBroadcast(intent)
}

/**
 * Requests an update of all widgets.
 */
fun Context.broadcastAllWidgetsUpdate(deleteImageCache: Boolean = false) {
    // Update Partner Widgets
    val partnerIntent = Intent(this, NoteItPartnerWidget::class.java)
    // Repeats the single-type update for each type in a fixed order (partner, friend, then
    // default) and clears each cache slot just before its own broadcast; the ids variable is
    // reused for all three.
    partnerIntent.action = "WIDGET_APP_REQUESTED_UPDATE"
    if (deleteImageCache) {
        val preferences = UserPreferences(this)
        preferences.setWidgetDataPartner(null)
    }
    var ids: IntArray = AppWidgetManager.getInstance(this)
        .getAppWidgetIds(ComponentName(this, NoteItPartnerWidget::class.java))
    partnerIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    sendBroadcast(partnerIntent)

    // Update Friend Widgets
    val friendIntent = Intent(this, NoteItFriendsWidget::class.java)
    friendIntent.action = "WIDGET_APP_REQUESTED_UPDATE"
    if (deleteImageCache) {
        val preferences = UserPreferences(this)
        preferences.setWidgetDataFriend(null)
    }
    ids = AppWidgetManager.getInstance(this)
        .getAppWidgetIds(ComponentName(this, NoteItFriendsWidget::class.java))
    friendIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    sendBroadcast(friendIntent)

    // Update Default Widgets
    val externalIntent = Intent(this, NoteItDefaultWidget::class.java)
    externalIntent.action = "WIDGET_APP_REQUESTED_UPDATE"
    if (deleteImageCache) {
        val preferences = UserPreferences(this)
        preferences.setWidgetData(null)
    }
    ids = AppWidgetManager.getInstance(this)
        .getAppWidgetIds(ComponentName(this, NoteItDefaultWidget::class.java))
    externalIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    sendBroadcast(externalIntent)
}

/**
 * Runs a scheduled widget refresh (WidgetUpdateBroadcastReceiver, action schedule.widget_update):
 * every widget is asked to update, and each one fetches new data only when its refresh interval
 * has passed.
 */
fun Context.scheduleWidgetUpdate() {
    // No argument is passed, so deleteImageCache stays false and no stored widget data is cleared.
    broadcastAllWidgetsUpdate()
}
