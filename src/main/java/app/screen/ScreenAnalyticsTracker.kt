/*
 * Sends each screen-tracking call as a today_button_clicked event. Caller extras are added after
 * the screen value, so a caller "screen" key replaces it.
 */
package app.screen

import app.mapcall.MapSink
import schedule2.ScheduleUnit
import schedule2.ScreenTracker
import schedule2.toParamValue

class ScreenAnalyticsTracker(private val analytics: MapSink): ScreenTracker {
    override fun track(screen: ScheduleUnit, map: Map<String, Any>?) {
        analytics.send(
            "today_button_clicked",
            mapOf("screen" to screen.toParamValue()) + (map ?: mapOf())
        )
    }
}
