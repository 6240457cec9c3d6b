/*
 * Implements AnalyticsScreen around a MapSink analytics sink but overrides no members.
 */
package analytics3

import app.mapcall.MapSink
import screens.AnalyticsScreen

class AnalyticsScreenHolder(
    private val analytics: MapSink,
) : AnalyticsScreen{
    private companion object
}
