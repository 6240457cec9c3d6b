/*
 * Maps a flow of calendar-layer lists into lists of mapped items, delegating each source list to
 * MappedItemsCollector together with the view model.
 */
package app.eventtime

import app.calendar.layer.CalendarLayer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedItemsFlow(
    private val flow: Flow<List<CalendarLayer>>,
    private val vm: EventEditViewModel
) : Flow<List<Any?>> {
    override suspend fun collect(
        collector: FlowCollector<List<Any?>>
    ) {
        flow.collect(MappedItemsCollector(collector, vm))
    }
}
