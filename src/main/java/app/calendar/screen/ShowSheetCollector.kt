/*
 * Flow collector in which every emitted Unit moves the controller to the day schedule route
 * through popBackStackOrNavigate; the value carries no data, only the signal.
 */
package app.calendar.screen

import androidx.navigation.NavController
import app.ui.popBackStackOrNavigate
import kotlinx.coroutines.flow.FlowCollector

private class ShowSheetCollector(
    val navController: NavController
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        navController.popBackStackOrNavigate(CalendarScreenRoute.DaySchedule.route)
    }
}
