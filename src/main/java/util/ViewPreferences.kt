package util

import androidx.fragment.app.Fragment
import app.prefs.UserPreferences
import app.ui.util.userPreferences

/** The app's preferences as the received-note screen reads them. */
fun Fragment.viewPreferences(): UserPreferences = userPreferences()
