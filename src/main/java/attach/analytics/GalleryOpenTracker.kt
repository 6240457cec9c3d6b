/*
 * Sends the fixed event name "open_gallery_bottom_sheet" to the injected MapSink each time
 * trackOpen is called.
 */
package attach.analytics

import app.mapcall.MapSink
import attach.GalleryOpenObserver

class GalleryOpenTracker(
    private val analytics: MapSink
) : GalleryOpenObserver {
    override fun trackOpen() {
        analytics.send("open_gallery_bottom_sheet")
    }

    private companion object
}
