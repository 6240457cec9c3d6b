package app.calendar.eventdetails

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.time.period.Instant2
import event.navigation.eventNavigation

/**
 * Registers the event graph (event.navigation) in the calendar tab: the event sheet, and the
 * meeting-time finder, which hands the chosen interval back through [intervalState].
 */
fun NavGraphBuilder.eventDetailsDestination(
    navController: NavController,
    intervalState: MutableState<ClosedRange<Instant2>?>,
) = eventNavigation(navController, intervalState)
