/*
 * Forwards the received params map unchanged, including null, as the open_year_screen analytics
 * event.
 */
package calendar.analytics

import app.analytics3.ParamsConsumer
import app.mapcall.MapSink

internal class YearScreenAnalytics(
    private val analytics: MapSink
) : ParamsConsumer {
    override fun apply(params: Map<String, Any?>?) {
        analytics.send(
            "open_year_screen",
            params
        )
    }
    private companion object
}
