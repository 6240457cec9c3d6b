/*
 * Filters a boolean flow down to its true emissions by routing collection through
 * TrueFilterCollector; false values never reach the collector.
 */
package app.eventtime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrueFilterFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        flow.collect(TrueFilterCollector(collector))
    }
}
