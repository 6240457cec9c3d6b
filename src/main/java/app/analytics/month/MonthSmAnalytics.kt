package app.analytics.month

import app.mapcall.MapSink
import display.model.ListDensity

/** Reports the month screen: its opening and the changes of its display mode. */
class MonthSmAnalytics(private val analytics: MapSink) {

    fun trackMonthOpened() {
        analytics.send("month_screen_open")
    }

    fun onModeChanged(mode: ListDensity) {
        analytics.send("month_screen_mode_changed", mapOf("mode" to mode.name.lowercase()))
    }

    companion object
}
