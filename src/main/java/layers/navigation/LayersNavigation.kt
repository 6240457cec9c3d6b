/*
 * Registers a nested navigation graph of four dialog destinations for layer bottom sheets and ties
 * each sheet's callbacks to back-stack pops. addLayersGraph creates the graph under
 * CalendarScreenRoute.LayersBottomSheet.route and addDestinations fills it. The start destination
 * uses a plain string route, while the other three use typed routes decoded from the back-stack
 * entry with toRoute. Each content function reads its route object, hands its data to a sheet
 * composable and closes through popBackStackOrLog or a pop to a named route.
 */
package layers.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import app.calendar.screen.CalendarScreenRoute
import app.ui.popBackStackOrLog
import app.ui.popBackStackToRoute
import app.ui.popBackStackToRouteFromScreen
import app.webview.DialogDimAmount as Spacer
import calendar.importing.ImportLayerBottomSheet
import calendar.layers2.DeleteLayerBottomSheet
import calendar.layers2.FullFormEditLayerBottomSheet
import calendar.layers2.layersBottomSheet

fun NavGraphBuilder.addLayersGraph(navController: NavController) {
    navigation(
        route = CalendarScreenRoute.LayersBottomSheet.route,
        startDestination = LayersScreen.LayersBottomSheet.routeName,
    ) {
        addDestinations(navController, this)
    }
}

private fun addDestinations(navController: NavController, navGraphBuilder: NavGraphBuilder) {
    navGraphBuilder.dialog(
        route = LayersScreen.LayersBottomSheet.routeName,
    ) {
        rootContent(navController, it)
    }

    // The typeMap supplies navigation types for the route's non-primitive fields, which toRoute
    // relies on when the entry is decoded.
    navGraphBuilder.dialog<LayersScreen.EditLayerBottomSheetRoute>(
        typeMap = LayersScreen.EditLayerBottomSheetRoute.typeMap,
    ) {
        settingsContent(navController, it)
    }

    navGraphBuilder.dialog<LayersScreen.ImportLayerBottomSheetRoute>(
        typeMap = LayersScreen.ImportLayerBottomSheetRoute.typeMap,
    ) {
        calendarsContent(navController, it)
    }

    navGraphBuilder.dialog<LayersScreen.DeleteLayerBottomSheet>(
        typeMap = LayersScreen.DeleteLayerBottomSheet.typeMap,
    ) {
        layerContent(navController, it)
    }
}

@Composable private fun settingsContent(navController: NavController, it: NavBackStackEntry) {
    // Every content function calls Spacer(0f) before building its sheet.
    Spacer(0f)
    val route = it.toRoute<LayersScreen.EditLayerBottomSheetRoute>()
    val params = route.params
    FullFormEditLayerBottomSheet(
        params = params,
        navController = navController,
        onDismiss = {
            val string = route.tag
            navController.popBackStackOrLog(string)
        },
    )
}

@Composable private fun calendarsContent(navController: NavController, it: NavBackStackEntry) {
    Spacer(0f)
    val route = it.toRoute<LayersScreen.ImportLayerBottomSheetRoute>()
    // Success and dismiss unwind differently: success pops by this route's tag, while dismiss
    // calls popBackStackToRoute with the graph route and true.
    ImportLayerBottomSheet(
        calendarSource = route.calendarSource,
        onSuccess = {
            val string = route.tag
            navController.popBackStackOrLog(string)
        },
        onDismiss = {
            val r = CalendarScreenRoute.LayersBottomSheet.route
            navController.popBackStackToRoute(r, true)
        },
    )
}

@Composable private fun layerContent(navController: NavController, it: NavBackStackEntry) {
    Spacer(0f)
    val route = it.toRoute<LayersScreen.DeleteLayerBottomSheet>()
    val layer = route.params.layer
    // Plain dismiss passes only this route's tag, but onDeleteComplete pops from this screen to
    // the LayersBottomSheet start destination with inclusive false, keeping that entry.
    DeleteLayerBottomSheet(
        layer = layer,
        onDismiss = {
            val string = route.tag
            navController.popBackStackOrLog(string)
        },
        onDeleteComplete = {
            val string0 = route.tag
            val string1 = LayersScreen.LayersBottomSheet.routeName
            navController.popBackStackToRouteFromScreen(
                screenName = string0,
                route = string1,
                inclusive = false,
            )
        },
    )
}

@Composable private fun rootContent(navController: NavController, it: NavBackStackEntry) {
    Spacer(0f)
    // onBack pops by the graph's route rather than by the start destination's routeName.
    layersBottomSheet(
        navController = navController,
        onBack = { navController.popBackStackOrLog(CalendarScreenRoute.LayersBottomSheet.route) },
    )
}
