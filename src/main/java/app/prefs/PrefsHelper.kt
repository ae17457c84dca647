/*
 * Wraps SharedPreferences access for the app. Each accessor opens a file by name with
 * MODE_PRIVATE, and most use "DEFAULT", which both getPreferences(context) and
 * getNamedPreferences(context, NAME_DEFAULT) return, so width and height sit beside the inbox and
 * power-saving keys. Writes use apply, so the in-memory value changes at once and the disk write
 * happens in the background. The putValue extension is the typed write that FeatureFlags imports.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object PrefsHelper {
    private const val NAME_DEFAULT = "DEFAULT"

    private const val KEY_INSTALLED_APPS = "INSTALLED_APPS"
    private const val KEY_INBOX_UPDATE = "INBOX_UPDATE"
    private const val KEY_FIRESTORE_RETRIEVED_DRAWING_FROM_CACHE = "FIRESTORE_RETRIEVED_DRAWING_FROM_CACHE"
    private const val KEY_POWER_SAVING_MESSAGE_CONTROL = "POWER_SAVING_MESSAGE_CONTROL"
    private const val KEY_SHOW_MESSAGE_POWER_SAVING_SETTINGS = "SHOW_MESSAGE_POWER_SAVING_SETTINGS"

    /**
     * The platform keeps one instance per file name in a process, so repeated calls share the same
     * object.
     */
    fun getNamedPreferences(context: Context, name: String): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(NAME_DEFAULT, Context.MODE_PRIVATE)
    }

    /** A named preferences file, as the friend cards read the theme ("USER_PREFERENCES") and user ("SESSION"). */
    fun getPreferences(context: Context, name: String): SharedPreferences = getNamedPreferences(context, name)

    fun setInstalledApps(context: Context, value: String) {
        getNamedPreferences(context, NAME_DEFAULT)
            .edit()
            .putString(KEY_INSTALLED_APPS, value)
            .apply()
    }

    fun setInboxUpdate(context: Context, value: Boolean) {
        getNamedPreferences(context, NAME_DEFAULT)
            .edit()
            .putBoolean(KEY_INBOX_UPDATE, value)
            .apply()
    }

    fun isInboxUpdate(context: Context): Boolean {
        return getNamedPreferences(context, NAME_DEFAULT)
            .getBoolean(KEY_INBOX_UPDATE, false)
    }

    fun isDrawingCached(context: Context): Boolean {
        return getNamedPreferences(context, NAME_DEFAULT)
            .getBoolean(KEY_FIRESTORE_RETRIEVED_DRAWING_FROM_CACHE, false)
    }

    fun setPowerSavingMessageControl(context: Context, control: Int) {
        getNamedPreferences(context, NAME_DEFAULT)
            .edit()
            .putInt(KEY_POWER_SAVING_MESSAGE_CONTROL, control)
            .apply()
    }

    /**
     * Returns 0 when nothing has been set.
     */
    fun getPowerSavingMessageControl(context: Context): Int {
        return getNamedPreferences(context, NAME_DEFAULT)
            .getInt(KEY_POWER_SAVING_MESSAGE_CONTROL, 0)

    }

    fun setShowPowerSavingSettings(context: Context, boolean: Boolean) {
        getNamedPreferences(context, NAME_DEFAULT)
            .edit()
            .putBoolean(KEY_SHOW_MESSAGE_POWER_SAVING_SETTINGS, boolean)
            .apply()
    }

    /**
     * Reads true until setShowPowerSavingSettings stores false.
     */
    fun isShowPowerSavingSettings(context: Context): Boolean {
        return getNamedPreferences(context, NAME_DEFAULT)
            .getBoolean(KEY_SHOW_MESSAGE_POWER_SAVING_SETTINGS, true)
    }

    /** putValue below, called with the preferences as the first argument. */
    @JvmName("putValueInto")
    fun putValue(prefs: SharedPreferences, key: String, value: Any?) = prefs.putValue(key, value)

    // Stores the value with the editor method matching its runtime type
    fun SharedPreferences.putValue(key: String, value: Any?) {
        // A null value matches is String? and reaches putString with null, which removes the key;
        // the Int branch comes first but never matches null. A Double, a Set or any other type
        // throws, so callers may pass only Int, String, Boolean, Float, Long or null. edit with no
        // arguments applies rather than commits.
        when (value) {
            is Int -> edit { putInt(key, value) }
            is String? -> edit { putString(key, value) }
            is Boolean -> edit { putBoolean(key, value) }
            is Float -> edit { putFloat(key, value) }
            is Long -> edit { putLong(key, value) }

            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    fun setWidth(context: Context, value: Float) {
        getPreferences(context)
            .edit()
            .putFloat("width", value)
            .apply()
    }

    fun setHeight(context: Context, value: Float) {
        getPreferences(context)
            .edit()
            .putFloat("height", value)
            .apply()
    }

    /**
     * Reads the SESSION file rather than DEFAULT, and returns null when no user id has been
     * stored.
     */
    fun getUserId(context: Context): String? {
        return context.getSharedPreferences("SESSION", Context.MODE_PRIVATE)
            .getString("USER_ID", null)
    }

    /**
     * -1f marks a missing width, so a width actually stored as -1f also comes back as null.
     */
    fun getWidth(context: Context): Float? {
        val width = getPreferences(context)
            .getFloat("width", -1f)

        return if (width == -1f) {
            null
        } else {
            width
        }
    }

    fun getHeight(context: Context): Float? {
        val height = getPreferences(context)
            .getFloat("height", -1f)

        return if (height == -1f) {
            null
        } else {
            height
        }
    }
}
