/*
 * Wraps a flow of instants as a flow of Ints: each instant from the source goes through
 * getHourOfDay in the given zone and is emitted. Collection stays cold and follows the source.
 */
package fullschedule

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import shared.getHourOfDay

internal class MappedFlow(
    private val source: Flow<Instant>,
    private val zone: TimeZone
) : Flow<Int> {
    override suspend fun collect(
        collector: FlowCollector<Int>
    ) {
        source.collect { instant ->
            val day = getHourOfDay(instant = instant, timeZone = zone)
            collector.emit(day)
        }
    }
}
