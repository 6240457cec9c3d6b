/*
 * Registers the availability-intervals nested graph and its two dialog destinations with
 * Navigation Compose. The nested graph is keyed by AvailabilityIntervalsRoute, starts at
 * AvailabilityIntervalsNavTarget, and decodes its params through
 * AvailabilityIntervalsRoute.argumentTypes. The intervals sheet reads those params from the
 * graph's entry rather than its own, and writes any interval it reports into the caller-owned
 * intervalState. Both sheets close by popping the back stack.
 */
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
import app.webview.DialogDimAmount as DialogSetup
import app.intervals.IntervalDetailsBottomSheet
import app.intervals.IntervalDetailsNavTarget
import app.ui.popBackStackOrLog
import kotlinx.datetime.Instant

fun NavGraphBuilder.buildGraph(
    navController: NavController,
    intervalState: MutableState<ClosedRange<Instant>?>
) {
    // The typeMap must be given here, because the params argument belongs to this graph-level
    // route and not to either dialog.
    navigation<AvailabilityIntervalsRoute>(
        startDestination = AvailabilityIntervalsNavTarget,
        typeMap = AvailabilityIntervalsRoute.argumentTypes
    ) {
        registerDestinations(navController, intervalState)
    }
}

fun NavGraphBuilder.registerDestinations(
    navController: NavController,
    intervalState: MutableState<ClosedRange<Instant>?>
) {
    dialog<AvailabilityIntervalsNavTarget> { backStackEntry ->
        availabilityIntervalsSheetContent(navController, intervalState, backStackEntry)
    }
    // The details dialog sits in the same nested graph but decodes its own arguments with
    // IntervalDetailsNavTarget.serializersMap.
    dialog<IntervalDetailsNavTarget>(
        typeMap = IntervalDetailsNavTarget.serializersMap
    ) { backStackEntry ->
        intervalDetailsSheetContent(navController, backStackEntry)
    }
}

@Composable
fun availabilityIntervalsSheetContent(
    navController: NavController,
    intervalState: MutableState<ClosedRange<Instant>?>,
    backStackEntry: NavBackStackEntry
) {
    DialogSetup(0f)
    // The params are carried by the enclosing graph's route entry.
    val graphEntry = remember(backStackEntry) {
        // Cached per dialog entry; getBackStackEntry throws if no AvailabilityIntervalsRoute entry
        // is on the back stack, so this sheet only works when shown inside that graph.
        navController.getBackStackEntry<AvailabilityIntervalsRoute>()
    }
    // Decoding succeeds only because the graph was registered with argumentTypes; without it the
    // params type has no NavType.
    val route: AvailabilityIntervalsRoute = graphEntry.toRoute()
    AvailabilityIntervalsBottomSheet(
        navController,
        route.params,
        {
            // The tag identifies which sheet tried to pop if the back stack cannot be popped.
            navController.popBackStackOrLog(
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
    // Unlike the intervals sheet, this one reads its params from its own entry, since they are
    // declared on IntervalDetailsNavTarget.
    val route: IntervalDetailsNavTarget = backStackEntry.toRoute()
    IntervalDetailsBottomSheet(route.params, onDismiss = {
        navController.popBackStackOrLog(
            "IntervalDetailsBottomSheet"
        )
    })
}

/** The graph's entry as the event graph calls it ([eventNavigation][event.navigation.eventNavigation]). */
object AvailabilityIntervalsNavigation {
    /**
     * Forwards to the extension function so callers can pass the builder explicitly instead of
     * using receiver syntax.
     */
    fun buildGraph(
        builder: NavGraphBuilder,
        navController: NavController,
        intervalState: MutableState<ClosedRange<Instant>?>
    ) = builder.buildGraph(navController, intervalState)
}
