package util

import androidx.fragment.app.Fragment
import app.prefs.UserPreferences
import app.ui.util.userPreferences

/** The app's preferences as the send-to sheet reads them. */
fun Fragment.simplePreferences(): UserPreferences = userPreferences()
