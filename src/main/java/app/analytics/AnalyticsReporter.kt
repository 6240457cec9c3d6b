/*
 * Adapts the Analytics interface onto a MapSink. Event maps are cleaned before sending, and errors
 * become an event whose map carries only the message.
 */
package app.analytics

import app.mapcall.MapSink
import app.analytics.Analytics

class AnalyticsReporter(private val analytics: MapSink) : Analytics {

    /**
     * A null map is sent as an empty map, so send never gets null.
     */
    override fun reportEvent(name: String, map: Map<String, Any?>?) {
        // Null values become empty strings, entries with blank keys are dropped
        val transformed = map
            ?.mapValues { it.value ?: "" }
            ?.filterKeys { !it.isBlank() }
            ?.let { HashMap(it) }
            ?: emptyMap()

        analytics.send(name, transformed)
    }

    override fun reportError(name: String, message: String?, e: Throwable?) {
        val withInfo = buildMap<String, Any?> { put("message", message ?: "") }
        analytics.send(name, withInfo)
    }
}
