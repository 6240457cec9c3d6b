/*
 * Sends one parameterless open_month_screen analytics event whenever onReady fires.
 */
package calendar.analytics

import app.analytics3.Observer
import app.mapcall.MapSink

internal class MonthScreenAnalytics(
    private val analytics: MapSink
) : Observer {
    override fun onReady() {
        analytics.send("open_month_screen")
    }
    private companion object
}
