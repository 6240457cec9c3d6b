/*
 * Reports opening the about-app screen to the MapSink as one named event with no parameters.
 */
package app.analytics5

import app.mapcall.MapSink
import app.tracking.AboutAppTracker

class AboutAnalytics(private val analytics: MapSink) : AboutAppTracker {

    override fun trackOpenAboutApp() {
        analytics.send(
            "open_about_app_screen",
        )
    }
}
