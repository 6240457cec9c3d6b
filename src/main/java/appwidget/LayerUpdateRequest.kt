package appwidget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * The launcher's receiver for one of the calendar's widgets: it serves the widget its subclass
 * names.
 */
abstract class LayerUpdateRequest : GlanceAppWidgetReceiver() {

    abstract fun getWidgetProvider(): WidgetProvider

    override val glanceAppWidget: GlanceAppWidget
        get() = getWidgetProvider()

    companion object {
        /**
         * Request code of the pending intents the widgets' receivers send.
         */
        const val requestCode: Int = 1
    }
}
