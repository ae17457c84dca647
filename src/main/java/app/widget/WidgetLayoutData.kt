package app.widget

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews

/**
 * One widget instance being drawn: its id and manager, the image scale from
 * WidgetLayoutsManager.scaleFor and the views that updateAppWidget sends.
 */
data class WidgetLayoutData(
    val appWidgetId: Int,
    val appWidgetManager: AppWidgetManager,
    val scale: Float,
    val views: RemoteViews,
)
