/*
 * Implements ProfileScreen so that opening it sends an "open_profile_screen" event to the injected
 * analytics sink.
 */
package analytics3

import app.mapcall.MapSink
import screens.ProfileScreen

class ProfileScreenOpener(
    private val analytics: MapSink,
) : ProfileScreen {
    override fun openProfileScreen() {
        analytics.send("open_profile_screen")
    }

    private companion object
}
