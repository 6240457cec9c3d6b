package app.availability.intervals

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import app.dialog.DialogSetup
import app.intervals.IntervalDetailsBottomSheet
import app.intervals.IntervalDetailsNavTarget
import app.ui.ErrorHandler

fun NavGraphBuilder.buildGraph(
    navController: NavController,
    intervalState: MutableState<Xi.g_2>
) {
    // The route carries params, so its typeMap must be given here or the graph cannot encode them.
    navigation<AvailabilityIntervalsRoute>(
        startDestination = AvailabilityIntervalsNavTarget,
        typeMap = AvailabilityIntervalsRoute.argumentTypes
    ) {
        registerDestinations(navController, intervalState)
    }
}

fun NavGraphBuilder.registerDestinations(
    navController: NavController,
    intervalState: MutableState<Xi.g_2>
) {
    // Both destinations are dialogs, so they show over the current screen instead of replacing it.
    dialog<AvailabilityIntervalsNavTarget> { backStackEntry ->
        availabilityIntervalsSheetContent(navController, intervalState, backStackEntry)
    }
    dialog<IntervalDetailsNavTarget>(
        typeMap = IntervalDetailsNavTarget.argumentTypes
    ) { backStackEntry ->
        intervalDetailsSheetContent(navController, backStackEntry)
    }
}

@Composable
fun availabilityIntervalsSheetContent(
    navController: NavController,
    intervalState: MutableState<Xi.g_2>,
    backStackEntry: NavBackStackEntry
) {
    DialogSetup(0f)
    // The params are carried by the enclosing graph's route entry.
    val graphEntry = remember(backStackEntry) {
        // Throws if the graph route is not on the back stack. Keying on this entry skips the
        // lookup on recomposition.
        navController.getBackStackEntry<AvailabilityIntervalsRoute>()
    }
    val route: AvailabilityIntervalsRoute = graphEntry.toRoute()
    // The first lambda calls ErrorHandler with this sheet's name, and the second stores the chosen
    // interval.
    showAvailabilitySheet(
        navController,
        route.params,
        {
            ErrorHandler.navigateToPath(
                navController,
                "AvailabilityIntervalsBottomSheet"
            )
        },
        { interval -> intervalState.value = interval }
    )
}

@Composable
fun intervalDetailsSheetContent(
    navController: NavController,
    backStackEntry: NavBackStackEntry
) {
    DialogSetup(0f)
    // Decoding depends on the typeMap given when this dialog was registered.
    val route: IntervalDetailsNavTarget = backStackEntry.toRoute()
    IntervalDetailsBottomSheet(route.params) {
        ErrorHandler.navigateToPath(
            navController,
            "IntervalDetailsBottomSheet"
        )
    }
}
