/*
 * Registers a nested event graph whose start destination is a dialog, plus the
 * availability-intervals graph, on the same builder. The dialog reads its arguments from the
 * enclosing EventRoute back stack entry, builds an event id and start instant from them, and hands
 * everything to the bottom sheet, which pops the back stack when dismissed.
 */
package event.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import app.availability.intervals.AvailabilityIntervalsNavigation
import app.calendar.screen.LocalCalendarViewModel
import app.calendar.ui.eventBottomSheet
import app.time.period.Instant2
import app.webview.DialogDimAmount
import app.ui.popBackStackOrLog
import calendar.event.EventId

fun NavGraphBuilder.eventNavigation(
    navController: NavController,
    intervalState: MutableState<ClosedRange<Instant2>?>
) {
    // Passing EventRoute.typeMap lets the navigation library encode and decode route properties
    // that need a custom NavType.
    navigation<EventRoute>(
        startDestination = EventNavTarget,
        typeMap = EventRoute.typeMap,
    ) { addEventNavDestination(navController, intervalState, this) }
    // Added beside the event graph, sharing its controller and interval state.
    AvailabilityIntervalsNavigation.buildGraph(this, navController, intervalState)
}

private fun addEventNavDestination(
    navController: NavController, intervalState: MutableState<ClosedRange<Instant2>?>,
    navGraphBuilder: NavGraphBuilder,
) = navGraphBuilder.dialog<EventNavTarget> { navBackStackEntry ->
    EventBottomSheet(
        navController, intervalState, navBackStackEntry
    )
}

@Composable
private fun EventBottomSheet(
    navController: NavController,
    intervalState: MutableState<ClosedRange<Instant2>?>,
    it: NavBackStackEntry
) {
    DialogDimAmount(0f)
    // The params are carried by the enclosing graph's entry, not by the dialog's own entry
    val parentEntry = remember(it) { navController.getBackStackEntry<EventRoute>() }
    // A failed route decode becomes null instead of throwing during composition.
    val eventRoute = runCatching { parentEntry.toRoute<EventRoute>() }.getOrNull()
    // Without parameters there is nothing to show, so the dialog pops itself and stops composing.
    if (eventRoute == null) { navController.popBackStackOrLog("EventBottomSheet") ; return }

    val params = eventRoute.params
    val calendarViewModel = LocalCalendarViewModel.current
    // Example: eventId 42 with applyToFuture true and instanceStartTs 1000 gives a recurring id;
    // applyToFuture true without instanceStartTs falls through to a plain id.
    val eventId = when {
        params.eventId == null -> null
        params.applyToFuture == true && params.instanceStartTs != null -> EventId.createRecurring(
            params.eventId, params.instanceStartTs
        )
        else -> EventId.createPlain(
            params.eventId, instanceStartTs = params.instanceStartTs
        )
    }
    eventBottomSheet(
        navController = navController,
        clickedEventId = eventId,
        clickedLayerId = params.layerId,
        clickedUid = params.uid,
        clickedDecision = params.decision,
        clickedStartTimestamp = params.eventStartTime?.let { Instant2.fromEpochMilliseconds(it) },
        eventIsRecurring = params.applyToFuture,
        eventInitialModel = params.initialModel,
        intervalState = intervalState,
        calendarViewModel = calendarViewModel,
    ) { dismissEventBottomSheet(navController) }
}

/**
 * Uses the same tag as the missing-parameters exit, so both paths pop the back stack the same way.
 */
private fun dismissEventBottomSheet(navController: NavController) = navController.popBackStackOrLog(
    "EventBottomSheet",
)
