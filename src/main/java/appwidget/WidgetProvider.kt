package appwidget

import androidx.glance.appwidget.GlanceAppWidget

/**
 * A home-screen widget of the calendar, drawn with Glance; its receiver hands it to the launcher.
 */
abstract class WidgetProvider : GlanceAppWidget()
