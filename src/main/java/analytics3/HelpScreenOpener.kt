/*
 * Implements HelpScreen so that opening it sends an "open_help_screen" event to the analytics
 * sink.
 */
package analytics3

import app.mapcall.MapSink
import screens.HelpScreen

class HelpScreenOpener(
    private val analytics: MapSink,
) : HelpScreen {
    override fun openHelpScreen() {
        analytics.send("open_help_screen")
    }

    private companion object
}
