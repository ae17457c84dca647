/*
 * Exposes the selected widget and the full widget list from the catalog as timeout flows built by
 * the base handler, and saves a chosen theme's id in session preferences. The selected-widget flow
 * throws when nothing is selected.
 */
package app.notes

import app.base2.BaseErrorHandler
import app.core.emitValue
import app.model.ThemeAdapterItem
import app.prefs.SessionPreferences
import app.widget.WidgetCatalog

class ThemeSettingsRepository(
    private val userPreferences: SessionPreferences,
    private val themeRepository: WidgetCatalog,
) : BaseErrorHandler() {

    fun observeTheme() = createTimeoutFlow()
        .build {
            emitValue(themeRepository.getSelectedWidget() ?: throw NullPointerException("theme is null"))
        }

    fun observeThemes() = createTimeoutFlow()
        .build {
            emitValue(themeRepository.getWidgets())
        }

    fun saveTheme(item: ThemeAdapterItem) {
        userPreferences.setSelectedTheme(item.id)
    }
}
