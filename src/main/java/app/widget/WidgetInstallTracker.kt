/*
 * Keeps a flag per widget kind (main, friends, partner) in UserPreferences and mirrors it to a
 * Mixpanel people property. Each add handler sets the Mixpanel property only on the first add of
 * its kind. It then marks the kind installed and clears that kind's request timestamp in the
 * repository. Each removal handler sets hasWidget to false only when its kind is the last one
 * still flagged, so the flags must be read before the write that clears them. The save methods
 * store the current widget ids in plain SharedPreferences.
 */
package app.widget

import android.content.SharedPreferences
import android.util.Log
import app.notes.WidgetDataRepository
import app.prefs.UserPreferences
import com.mixpanel.android.mpmetrics.MixpanelAPI

class WidgetInstallTracker(
        private val mixPanel: MixpanelAPI,
        private val prefs: SharedPreferences,
        private val widgetDataUseCases: WidgetDataRepository,
        private val simplePreferences: UserPreferences,
) {

    fun onWidgetAdded() {
        // The check runs before setWidgetInstalled, so repeated adds send the property only once,
        // while the flag and the timestamp are written on every call.
        if (!simplePreferences.isWidgetInstalled()) {
            mixPanel.people.set("hasWidget", true)
            mixPanel.flush()
        }
        simplePreferences.setWidgetInstalled(true)
        widgetDataUseCases.clearRequestTimestamp()
    }

    fun onFriendsWidgetAdded() {
        if (!simplePreferences.isFriendsWidgetInstalled()) {
            mixPanel.people.set("hasFriendsWidget", true)
            mixPanel.flush()
        }
        Log.d("WIDGET_ADD_LOG", "friends widget installed")
        simplePreferences.setFriendsWidgetInstalled(true)
        widgetDataUseCases.clearFriendsRequestTimestamp()
    }

    fun onWidgetInstalled() {
        // Partner installs report the same hasWidget property as the main widget, not a separate
        // one.
        if (!simplePreferences.isPartnerWidgetInstalled()) {
            mixPanel.people.set("hasWidget", true)
            mixPanel.flush()
        }
        simplePreferences.setPartnerWidgetInstalled(true)
        widgetDataUseCases.clearPartnerRequestTimestamp()
    }

    fun onWidgetRemoved() {
        // True only when this kind is the only one still flagged: main true, partner false and
        // friends false gives true, but with friends also true it stays false and hasWidget
        // remains set.
        val isFirstWidgetRemovedWhichMeansUserIsTotalyRemovedWidget =
                simplePreferences.isWidgetInstalled() &&
                        !simplePreferences.isPartnerWidgetInstalled() &&
                        !simplePreferences.isFriendsWidgetInstalled()

        if (isFirstWidgetRemovedWhichMeansUserIsTotalyRemovedWidget) {
            mixPanel.people.set("hasWidget", false)
            mixPanel.flush()
        }
        simplePreferences.setWidgetInstalled(false)
    }

    fun onFriendsWidgetRemoved() {
        val isFirstWidgetRemovedWhichMeansUserIsTotalyRemovedWidget =
                simplePreferences.isFriendsWidgetInstalled() &&
                        !simplePreferences.isWidgetInstalled() &&
                        !simplePreferences.isPartnerWidgetInstalled()

        if (isFirstWidgetRemovedWhichMeansUserIsTotalyRemovedWidget) {
            mixPanel.people.set("hasWidget", false)
            mixPanel.flush()
        }
        Log.d("WIDGET_ADD_LOG", "friends widget removed")
        simplePreferences.setFriendsWidgetInstalled(false)
    }

    fun onWidgetDisabled() {
        val isFirstWidgetRemovedWhichMeansUserIsTotalyRemovedWidget =
                simplePreferences.isPartnerWidgetInstalled() &&
                        !simplePreferences.isWidgetInstalled() &&
                        !simplePreferences.isFriendsWidgetInstalled()

        if (isFirstWidgetRemovedWhichMeansUserIsTotalyRemovedWidget) {
            mixPanel.people.set("hasWidget", false)
            mixPanel.flush()
        }
        simplePreferences.setPartnerWidgetInstalled(false)
    }

    fun saveDefaultWidgetId(id: String?) {
        // Written with apply(), so the write to disk is asynchronous; a null id removes the key.
        prefs.edit().putString("preferences.WIDGET_CURRENT_DEFAULT_ID", id).apply()
    }

    fun saveFriendWidgetId(id: String?) {
        prefs.edit().putString("preferences.WIDGET_CURRENT_FRIEND_ID", id).apply()
    }

    fun savePartnerWidgetId(id: String?) {
        prefs.edit().putString("preferences.WIDGET_CURRENT_PARTNER_ID", id).apply()
    }
}
