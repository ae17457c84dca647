package preferences

import android.content.SharedPreferences

/**
 * The app's default preferences as screens receive them by injection.
 */
class AppPreferences(val preferences: SharedPreferences)
