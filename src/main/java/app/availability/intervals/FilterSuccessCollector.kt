/*
 * Passes only Cancel states on to the wrapped collector and drops every other AvailabilityState;
 * SuccessOnlyFlow uses it.
 */
package app.availability.intervals

import app.availability2.AvailabilityState
import kotlinx.coroutines.flow.FlowCollector

internal class FilterSuccessCollector(private val collector: FlowCollector<AvailabilityState>) :
    FlowCollector<AvailabilityState> {
    override suspend fun emit(value: AvailabilityState) {
        if (value is AvailabilityState.Cancel) collector.emit(value)
    }
}
