package app.ui

import androidx.fragment.app.Fragment
import app.prefs.UserPreferences
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.components.FragmentComponent

/** The user preferences of a screen's component, for helpers a screen builds (not injected themselves). */
@EntryPoint
@InstallIn(FragmentComponent::class)
interface UserPreferencesEntryPoint {
    fun userPreferences(): UserPreferences
}

fun Fragment.getUserPreferences(): UserPreferences =
    EntryPointAccessors.fromFragment(this, UserPreferencesEntryPoint::class.java).userPreferences()
