package app.calendar.ui

import app.availability.intervals.AvailabilityIntervalsRoute
import app.eventtime.EventEditViewModel
import app.eventtime.EventUiState
import androidx.navigation.NavController
import app.ui.navigateToRoute

internal fun loadAndRefresh(
    availabilityState: EventUiState.Ready,
    navigator: NavController,
    viewModel: EventEditViewModel,
) {
    // Without finder params, nothing navigates and the view model is not reset.
    val params = availabilityState.meetingTimeParams ?: return
    navigator.navigateToRoute(AvailabilityIntervalsRoute(params))
    // The reset follows the navigation request, so the route receives params read before it.
    viewModel.closeMeetingTimeFinder()
}
