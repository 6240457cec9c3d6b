/*
 * Receives event screen parameters from a flow, stores them in shared Compose state for editing,
 * then clears the view model's navigation handler.
 */
package app.calendar.screen

import androidx.compose.runtime.MutableState
import app.util3.EventScreenParams
import calendar.pending.CalendarViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ClearTasksCollector(
    val viewModel: CalendarViewModel,
    val editingEvent: MutableState<EventScreenParams?>
) : FlowCollector<EventScreenParams> {

    override suspend fun emit(value: EventScreenParams) {
        // State is set first, so the parameters are kept before the pending navigation is cleared.
        editingEvent.value = value
        viewModel.navigationHandler.clear()
    }
}
