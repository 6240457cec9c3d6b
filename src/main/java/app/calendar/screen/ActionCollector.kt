/*
 * Collects navigation events and turns each into a navigate call on the held controller: the
 * search event opens the search route and the month event opens the month route.
 */
package app.calendar.screen

import androidx.navigation.NavController
import app.calendar.NavEvent
import kotlinx.coroutines.flow.FlowCollector

private class ActionCollector(val navController: NavController) : FlowCollector<NavEvent> {

    override suspend fun emit(event: NavEvent) {
        when (event) {
            NavEvent.NavigateToSearch.INSTANCE ->
                navController.navigate(CalendarScreenRoute.Search.route)

            NavEvent.NavigateToMonth.INSTANCE ->
                navController.navigate(CalendarScreenRoute.Month.route)
        }
    }
}
