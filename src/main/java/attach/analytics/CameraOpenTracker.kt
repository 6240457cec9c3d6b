/*
 * Sends the fixed event name "open_camera" to the injected MapSink each time trackOpen is called.
 */
package attach.analytics

import app.mapcall.MapSink
import attach.CameraOpenObserver

class CameraOpenTracker(
    private val analytics: MapSink
) : CameraOpenObserver {
    override fun trackOpen() {
        analytics.send("open_camera")
    }

    private companion object
}
