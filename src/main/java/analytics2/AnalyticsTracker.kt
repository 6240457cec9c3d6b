/*
 * Adapts a MapSink to the Tracker interface, holding the sink privately.
 */
package analytics2

import app.mapcall.MapSink
import app.tracking.Tracker

class AnalyticsTracker(private val analytics: MapSink) : Tracker {

    private companion object
}
