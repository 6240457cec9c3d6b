/*
 * Sends the fixed event name "open_add_file" to the injected MapSink each time trackOpen is
 * called.
 */
package attach.analytics

import app.mapcall.MapSink
import attach.AddFileOpenObserver

class AddFileOpenTracker(
    private val analytics: MapSink
) : AddFileOpenObserver {
    override fun trackOpen() {
        analytics.send("open_add_file")
    }

    private companion object
}
