/*
 * Maps a UI-state flow to one selected value per state, delegating each state to
 * ValueSelectCollector together with the view model.
 */
package app.eventtime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ValueSelectFlow(
    private val flow: Flow<EventUiState>,
    private val vm: EventEditViewModel
) : Flow<Any?> {
    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        flow.collect(ValueSelectCollector(collector, vm))
    }
}
