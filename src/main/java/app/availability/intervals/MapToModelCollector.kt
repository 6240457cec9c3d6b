/*
 * Turns each AvailabilityState into params.eventsBriefParams() and emits that to the wrapped
 * collector, one output per input; ModelMappedFlow creates it.
 */
package app.availability.intervals

import app.availability2.AvailabilityState
import app.calendar.brief.EventsBriefParams
import kotlinx.coroutines.flow.FlowCollector

internal class MapToModelCollector(private val collector: FlowCollector<EventsBriefParams>) :
    FlowCollector<AvailabilityState> {
    override suspend fun emit(value: AvailabilityState) {
        collector.emit(value.params.eventsBriefParams())
    }
}
