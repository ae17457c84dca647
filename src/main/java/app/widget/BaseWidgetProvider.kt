package app.widget

import android.appwidget.AppWidgetProvider

/**
 * The base of the home-screen widget providers (NoteItWidget, NoteItPartnerWidget,
 * NoteItFriendsWidget, NoteItDefaultWidget). The providers take their dependencies from their Hilt
 * entry points, so nothing is injected here.
 */
abstract class BaseWidgetProvider : AppWidgetProvider()
