/*
 * Implements TimeZoneSettingsScreen so that opening it sends an "open_time_zone_settings_screen"
 * event to the injected analytics sink, with no other work.
 */
package analytics3

import app.mapcall.MapSink
import screens.TimeZoneSettingsScreen

class TimeZoneSettingsScreenOpener(
    private val analytics: MapSink,
) : TimeZoneSettingsScreen{
    override fun openTimeZoneSettingsScreen() {
        analytics.send("open_time_zone_settings_screen")
    }

    private companion object
}
