package app.calendar.ui

import app.eventtime.EventEditViewModel
import c0.r0_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Instant

/**
 * Holds both targets directly, so no cast happens when a value is collected.
 */
internal class NewTimeIntervalCollector(
    private val eventViewModel: EventEditViewModel,
    private val bottomSheetState: r0_2<Any?>,
) : FlowCollector<ClosedRange<Instant>> {
    // Applies the chosen interval and clears the pending state.
    override suspend fun emit(value: ClosedRange<Instant>) {
        eventViewModel.updateInterval(value)
        // Cleared only after updateInterval returns; if that throws, the state keeps its previous
        // value.
        bottomSheetState.value = null
    }
}
