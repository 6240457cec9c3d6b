/*
 * Adapts a MapSink to the Reporter interface, holding the sink privately.
 */
package analytics2

import app.mapcall.MapSink
import app.reporting.Reporter

class AnalyticsReporter(private val analytics: MapSink) : Reporter {

    private companion object
}
