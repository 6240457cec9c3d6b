/*
 * Forwards a fixed "open_time_zone" event to the MapSink passed in at construction.
 */
package analytics

import app.mapcall.MapSink
import tracking.TimeZoneSheetLogger

class TimeZoneSheetTracker(private val analytics: MapSink) : TimeZoneSheetLogger {
    private companion object {}

    override fun logOpenTimeZone() {
        analytics.send( "open_time_zone" )
    }
}
