/*
 * Builds the fixed list of widget theme items and gives every item the same selected theme id as
 * its last argument. The instance methods take that id from SessionPreferences, while the
 * companion functions take it from the caller. getSelectedWidget returns the first item whose
 * selected flag is set, or null if none is.
 */
package app.widget

import app.model.ThemeAdapterItem
import app.prefs.SessionPreferences

class WidgetCatalog(private val userPreferences: SessionPreferences) {
    fun getWidgets(): List<ThemeAdapterItem> = buildWidgets(userPreferences.getSelectedTheme())

    /**
     * Rebuilds the whole list and rereads the stored theme on every call.
     */
    fun getSelectedWidget(): ThemeAdapterItem? = getWidgets().firstOrNull { it.selected }

    companion object {
        /** The widget themes with themeIndex as the selected one. */
        fun getWidgetsFor(themeIndex: Int): List<ThemeAdapterItem> = buildWidgets(themeIndex)

        // The widget themes on offer, each given the currently selected theme id
        fun buildWidgets(selectedId: Int): List<ThemeAdapterItem> = listOf(
            ThemeAdapterItem(0, 2131099735, 2131231884, null, null, 2131232083, 2131231848, 2132017867, selectedId),
            ThemeAdapterItem(1, 2131100729, 2131231883, 2131232084, null, 2131232085, 2131231847, 2132017787, selectedId),
            ThemeAdapterItem(2, 2131100730, 2131231884, 2131232086, null, 2131232087, 2131231849, 2132017869, selectedId),
            ThemeAdapterItem(3, 2131100731, 2131231885, 2131232088, null, 2131232089, 2131231850, 2132017871, selectedId),
            ThemeAdapterItem(4, 2131100725, 2131231881, 2131232078, 2131232080, 2131232079, 2131231845, 2132017779, selectedId),
            ThemeAdapterItem(5, 2131100724, 2131231880, 2131232075, 2131232077, 2131232076, 2131231844, 2132017778, selectedId),
            ThemeAdapterItem(6, 2131100726, 2131231882, 2131232081, null, 2131232082, 2131231846, 2132017780, selectedId)
        )
    }
}
