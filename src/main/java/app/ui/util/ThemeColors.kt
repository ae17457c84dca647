package app.ui.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.R
import app.prefs.PrefsHelper
import app.widget.WidgetCatalog

/**
 * Resolves the accent color for the user's selected theme.
 * Returns null if no widget of that theme is selected.
 */
fun getThemeColor(context: Context): Int? {
    val preferences = PrefsHelper.getNamedPreferences(context, "USER_PREFERENCES")
    // A missing USER_ID concatenates as "null", so the key becomes
    // "nullpreferences.SELECTED_THEME".
    val userId = PrefsHelper.getNamedPreferences(context, "SESSION")
        .getString("USER_ID", null)
    // A stored -1 means no theme was selected; fall back to theme 0.
    val currentTheme = preferences.getInt(userId + "preferences.SELECTED_THEME", -1)
        .takeIf { it != -1 }
        ?: 0

    // Themes 2 and 5 ignore this option's color but still return null when no widget of the theme
    // is selected.
    val option = WidgetCatalog.buildWidgets(currentTheme).firstOrNull { it.selected }

    return if (option != null) {
        when (currentTheme) {
            2 -> {
                ContextCompat.getColor(context, R.color.warm_seed)
            }

            5 -> {
                ContextCompat.getColor(context, R.color.red_400)
            }

            else -> {
                // Other themes combine the base color with the selected widget's color
                ColorUtils.compositeColors(
                    ContextCompat.getColor(context, 2131099713),
                    ContextCompat.getColor(context, option.colorId)
                )
            }
        }
    } else {
        null
    }
}

/**
 * Returns the themed accent color as a [ColorStateList].
 * Mirrors [getThemeColor]; returns null if no widget of that theme is selected.
 */
fun getThemeColorStateList(context: Context): ColorStateList? {
    val preferences = PrefsHelper.getNamedPreferences(context, "USER_PREFERENCES")
    val userId = PrefsHelper.getNamedPreferences(context, "SESSION")
        .getString("USER_ID", null)
    // Keep the key and fallback identical to getThemeColor so both functions agree on the current
    // theme.
    val currentTheme = preferences.getInt(userId + "preferences.SELECTED_THEME", -1)
        .takeIf { it != -1 }
        ?: 0

    val option = WidgetCatalog.buildWidgets(currentTheme).firstOrNull { it.selected }

    return if (option != null) {
        when (currentTheme) {
            2 -> {
                ContextCompat.getColorStateList(context, R.color.warm_seed)
            }

            5 -> {
                ContextCompat.getColorStateList(context, R.color.red_400)
            }

            else -> {
                // valueOf yields one color for every state.
                ColorStateList.valueOf(
                    ColorUtils.compositeColors(
                        ContextCompat.getColor(context, 2131099713),
                        ContextCompat.getColor(context, option.colorId)
                    )
                )
            }
        }
    } else {
        null
    }
}

/**
 * Extracts the raw integer data of the accent color attribute resolved against the given Theme.
 */
fun getThemeAttrData(theme: Resources.Theme?): Int {
    val typedValue = TypedValue()
    // A null theme or an unresolved attribute leaves data at TypedValue's initial value of 0.
    theme?.resolveAttribute(R.attr.colorAccent, typedValue, true)
    return typedValue.data
}
