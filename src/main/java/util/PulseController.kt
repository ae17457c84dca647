package util

import androidx.fragment.app.Fragment
import app.prefs.UserPreferences
import app.ui.util.userPreferences

/**
 * The pulse of the Diamond screen's subscribe button: on until the user has pressed a Diamond buy
 * button once (the same stored flag as the Diamond sheets' pulse).
 */
class PulseController(private val preferences: UserPreferences) {
    fun isPulseActive(): Boolean = preferences.isDiamondPulse()

    fun setPulseActive(active: Boolean) = preferences.setDiamondPulse(active)
}

fun Fragment.pulseController(): PulseController = PulseController(userPreferences())
