/*
 * Watches back stack entries and reports each destination's route to the view model as a debug
 * message.
 */
package app.calendar.screen

import androidx.navigation.NavBackStackEntry
import calendar.pending.CalendarViewModel
import kotlinx.coroutines.flow.FlowCollector

private class TitleCollector(
    val viewModel: CalendarViewModel
) : FlowCollector<NavBackStackEntry> {

    override suspend fun emit(value: NavBackStackEntry) {
        val name = value.destination.route
        // Entries on the error route are skipped, and a null route is passed on unchanged.
        if (name != CalendarScreenRoute.Error.route) {
            viewModel.setDebugMessage(name)
        }
    }
}
