package util

import androidx.fragment.app.Fragment
import app.prefs.UserPreferences
import app.ui.util.userPreferences

/** The app's preferences as read by the purchase sheets. */
fun Fragment.fragmentPreferences(): UserPreferences = userPreferences()
