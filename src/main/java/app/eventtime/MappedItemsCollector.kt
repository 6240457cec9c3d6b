/*
 * Converts each emitted list of calendar layers element by element with LayerMapper, giving it the
 * view model's translations use case, and emits the mapped list in the same order.
 */
package app.eventtime

import app.calendar.layer.CalendarLayer
import calendar.layer.LayerMapper
import kotlinx.coroutines.flow.FlowCollector

internal class MappedItemsCollector(
    private val collector: FlowCollector<List<Any?>>,
    private val vm: EventEditViewModel
) : FlowCollector<List<CalendarLayer>> {
    override suspend fun emit(
        value: List<CalendarLayer>
    ) {
        collector.emit(
            value.map {
                // An empty layer list still produces an emission, an empty list.
                LayerMapper.fromCalendarLayer(
                    layer = it,
                    useCase = vm.translationsUseCase
                )
            }
        )
    }
}
