/*
 * Implements SettingsScreen so that opening it sends an "open_settings_screen" event to the
 * injected analytics sink.
 */
package analytics3

import app.mapcall.MapSink
import screens.SettingsScreen

class SettingsScreenOpener(
    private val analytics: MapSink,
) : SettingsScreen{
    override fun openSettingsScreen() {
        analytics.send("open_settings_screen")
    }

    private companion object
}
