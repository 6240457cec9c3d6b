package app.analytics

import app.mapcall.MapSink
import display.model.ListDensity

/** Reports the taps of the month screen (year title, create button, a day), with the display mode shown. */
class MonthAnalytics(private val analytics: MapSink) {

    fun logYearClick(mode: ListDensity) = send("month_year_click", mode)

    fun logCreateClick(mode: ListDensity) = send("month_create_click", mode)

    fun logMonthClick(mode: ListDensity) = send("month_day_click", mode)

    private fun send(event: String, mode: ListDensity) {
        analytics.send(event, mapOf("mode" to mode.name.lowercase()))
    }

    companion object
}
