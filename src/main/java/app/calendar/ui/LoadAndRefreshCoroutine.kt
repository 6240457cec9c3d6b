package app.calendar.ui

import app.availability.intervals.AvailabilityIntervalsRoute
import app.eventtime.EventEditViewModel
import app.eventtime.EventUiState
import x2.n_2

internal fun loadAndRefresh(
    availabilityState: EventUiState.Ready,
    navigator: n_2,
    viewModel: EventEditViewModel,
) {
    // Without network state, nothing navigates and the view model is not reset.
    val params = availabilityState.networkState ?: return
    navigator.W(AvailabilityIntervalsRoute(params))
    // The reset follows the navigation request, so the route receives params read before it.
    viewModel.resetToDefaults()
}
