/*
 * Implements SupportScreen so that opening it sends an "open_support_screen" event to the injected
 * analytics sink.
 */
package analytics3

import app.mapcall.MapSink
import screens.SupportScreen

class SupportScreenOpener(
    private val analytics: MapSink,
) : SupportScreen{
    override fun openSupportScreen() {
        analytics.send("open_support_screen")
    }

    private companion object
}
