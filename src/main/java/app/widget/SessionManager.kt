/*
 * Keeps the logged-in user's session in SharedPreferences and mirrors it to Crashlytics, OneSignal
 * and Mixpanel. saveSession writes the session flag, the user id and the partner ids, then tags
 * those services with the user; logout wipes prefs and detaches the services. Partner ids are
 * stored as one semicolon-joined string, which the getters split back into a list. savePartnerIds
 * keeps a snapshot of the old list under an initialization key whenever the new list is shorter.
 * userId reports a missing id to the crash logger, while requireUserId throws instead.
 */
package app.widget

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import app.analytics.CrashLogger
import app.analytics.ErrorCategory
import app.camera2.CameraController
import app.model.User
import app.notes.ContactSuggestionsRepository
import app.prefs.PrefsHelper.putValue
import app.prefs.UserPreferences
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.onesignal.OneSignal
import me.valnerix.noteit.util.exceptions.NoteitSessionException

class SessionManager(
    private val context: Context,
    private val prefs: SharedPreferences,
    private val userPreferences: SharedPreferences,
    private val simplePreferences: UserPreferences,
    private val logger: CrashLogger,
    private val mixPanel: MixpanelAPI,
) {
    fun saveSession(user: User) {
        prefs.putValue("SESSION", true)
        prefs.putValue("USER_ID", user.id)
        simplePreferences.setUserId(user.id)
        savePartnerIds(user.partnerIds)
        simplePreferences.setHasEverLoggedIn(true)
        // maxFriends is optional, and when it is null the limit stored earlier stays as it is.
        user.maxFriends?.let { maxFriends ->
            simplePreferences.setMaxFriends(maxFriends)
        }
        Firebase.crashlytics.setUserId(user.id)
        trackUserProperties(user)
    }

    private fun trackUserProperties(user: User) {
        OneSignal.login(user.id)
        mixPanel.people.set("Firebase Id", user.id)
        // Reads the widget flag from these same prefs, so it is false if the flag was never
        // written.
        mixPanel.people.set("hasWidget", prefs.getBoolean("IS_WIDGET_INSTALLED", false))
        mixPanel.people.set("hasPartner", user.partnerIds.isNotEmpty())
        mixPanel.people.set("notificationsEnabled", NotificationManagerCompat.from(context).areNotificationsEnabled())
        mixPanel.people.set("cameraEnabled", CameraController.hasCameraPermission(context))
        mixPanel.people.set(
            "contactsEnabled",
            ContactSuggestionsRepository.hasPermissions(context)
        )
        mixPanel.people.set("friendsCount", user.partnerIds.size)
        // streakCount is the highest streak among partners that have one, so streaks 3, null and 7
        // give 7. If no partner has a streak it is 0, and with no partnerData the property is not
        // set at all.
        user.partnerData?.let { partnerData ->
            mixPanel.people.set("streakCount", partnerData.partners.mapNotNull {
                it.scorestreakData?.streakCount
            }.maxOrNull() ?: 0)
        }
    }

    fun logout() {
        // clear() removes every key in prefs, not only the session keys: partner ids, the favorite
        // partner and the per-user flags go too.
        prefs.edit().clear().apply()
        Firebase.crashlytics.setUserId("logged out")
        OneSignal.logout()
    }

    /**
     * Blank pieces are filtered out, so a stored empty string (what saving an empty list writes)
     * or "a;;b" produces no empty ids.
     */
    val partnerIds: List<String>
        get() = (prefs.getString("PARTNER_IDS", null)?.split(";") ?: emptyList()).filter {
            it.isNotBlank()
        }

    val partnerId: String?
        get() = prefs.getString("PARTNER_ID", null)

    /**
     * Unlike partnerIds, this getter keeps blank pieces: "a;;b" gives three items with an empty
     * one in the middle. Only a null or wholly blank value gives an empty list.
     */
    val partnerIdsOrEmpty: List<String>
        get() {
            val partnerIds = prefs.getString("PARTNER_IDS", null)
            return if (partnerIds.isNullOrBlank()) {
                emptyList()
            } else {
                partnerIds.split(";")
            }
        }

    val initializedPartnerIds: List<String>
        get() {
            val ids = prefs.getString("preferences.PARTNER_IDS_INITIALIZATION", null)
            return if (ids.isNullOrBlank()) {
                emptyList()
            } else {
                ids.split(";")
            }
        }

    /**
     * A missing id is reported to the crash logger and null is still returned, while a blank id
     * passes through without a report.
     */
    val userId: String?
        get() {
            val id = prefs.getString("USER_ID", null)
            if (id == null) {
                logger.logException(NullPointerException(), ErrorCategory.NULL_USER_ID)
            }
            return id
        }

    /**
     * Stricter than userId: a blank id counts as missing and throws NoteitSessionException.
     */
    fun requireUserId(): String {
        val id = prefs.getString("USER_ID", null)
        if (id.isNullOrBlank()) {
            throw NoteitSessionException("Session Error: No user id was found")
        }
        return id
    }

    /**
     * Reflects only the SESSION flag that saveSession sets; after logout it falls back to the
     * false default.
     */
    fun getIsSessionActive(): Boolean {
        return prefs.getBoolean("SESSION", false)
    }

    fun hasPartners(): Boolean {
        return partnerIdsOrEmpty.isNotEmpty()
    }

    /**
     * True whenever a non-blank user id is stored, regardless of the SESSION flag.
     */
    fun getIsLoggedIn(): Boolean {
        val userId = prefs.getString("USER_ID", null)
        return !userId.isNullOrBlank()
    }

    /**
     * The drawings flag is keyed by the user id as a prefix. If no id is stored, userId logs a
     * crash report and the removal is skipped.
     */
    fun clearPartner() {
        prefs.putValue("PARTNER_ID", null)
        prefs.putValue("PARTNER_IDS", null)
        userId?.let { id ->
            prefs.edit().remove("${id}HAS_RECEIVED_DRAWINGS").apply()
        }
        mixPanel.people.set("hasPartner", false)
    }

    fun setFavoritePartner(favoritePartnerId: String?) {
        prefs.edit().putString("FAVORITE_PARTNER", favoritePartnerId).apply()
    }

    /**
     * An empty list stores an empty string, which initializedPartnerIds reads back as no ids.
     */
    fun savePartnerIdsInitialization(ids: List<String>) {
        prefs.edit().putString("preferences.PARTNER_IDS_INITIALIZATION", ids.joinToString(";")).apply()
    }

    /**
     * If the stored list is longer than the new one, say 3 stored ids and 2 new, the old 3 are
     * saved as the initialization list before being overwritten. An equal or longer new list
     * leaves that snapshot unchanged.
     */
    fun savePartnerIds(ids: List<String>) {
        if (this.partnerIds.size > ids.size) {
            savePartnerIdsInitialization(this.partnerIds)
        }
        prefs.edit().putString("PARTNER_IDS", ids.joinToString(";")).apply()
    }
}
