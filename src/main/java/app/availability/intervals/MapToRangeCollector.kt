/*
 * Emits params.requestedRange() of each incoming AvailabilityState to the wrapped collector, one
 * range per state, in arrival order.
 */
package app.availability.intervals

import app.availability2.AvailabilityState
import kotlinx.coroutines.flow.FlowCollector

internal class MapToRangeCollector(private val collector: FlowCollector<ClosedRange<Float>>) :
    FlowCollector<AvailabilityState> {
    override suspend fun emit(value: AvailabilityState) {
        collector.emit(value.params.requestedRange())
    }
}
