package common

import android.content.Context
import app.prefs.PrefsHelper

/** Sets a flag in the app's default preferences (the playback screen marks a new note's refresh). */
fun Context.storeBool(key: String) = PrefsHelper.getPreferences(this).edit().putBoolean(key, true).apply()
