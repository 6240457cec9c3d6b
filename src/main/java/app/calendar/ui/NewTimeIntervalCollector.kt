package app.calendar.ui

import app.eventtime.EventEditViewModel
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Instant

/**
 * Holds both targets directly, so no cast happens when a value is collected.
 */
internal class NewTimeIntervalCollector(
    private val eventViewModel: EventEditViewModel,
    private val bottomSheetState: MutableState<ClosedRange<Instant>?>,
) : FlowCollector<ClosedRange<Instant>> {
    // Applies the chosen interval and clears the pending state.
    override suspend fun emit(value: ClosedRange<Instant>) {
        eventViewModel.onMeetingTimeSelected(value)
        // Cleared only after onMeetingTimeSelected returns; if that throws, the state keeps its previous
        // value.
        bottomSheetState.value = null
    }
}
