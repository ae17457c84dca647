package app.widget

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews

/**
 * One legacy NoteItWidget instance being drawn: its id and manager, the image scale, the views
 * that updateAppWidget sends and the style they were made for.
 */
class WidgetDataUpdate(
    private val appWidgetId: Int,
    private val appWidgetManager: AppWidgetManager,
    private val imageScale: Float,
    private val views: RemoteViews,
    private val style: WidgetStyle,
) {
    fun appWidgetId(): Int = appWidgetId

    fun appWidgetManager(): AppWidgetManager = appWidgetManager

    fun imageScale(): Float = imageScale

    fun views(): RemoteViews = views

    fun style(): WidgetStyle = style
}
