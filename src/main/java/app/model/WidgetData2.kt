/*
 * A plain class, so equality is by reference, not by visible or widgetTitle.
 */
package app.model

class WidgetData2 (val visible: Boolean, val widgetTitle: String)
