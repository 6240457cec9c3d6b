/*
 * Registers a nested navigation graph, entered through EditLayerBottomSheetRoute, that holds two
 * dialog destinations: a full-form edit sheet and a delete sheet. The edit dialog reads its params
 * from the parent graph's back stack entry, while the delete dialog decodes its own route.
 * Dismissing either sheet pops by that route's tag. Completing a delete instead pops back to the
 * route string the caller supplies.
 */
package layers.navigation

import androidx.compose.runtime.remember
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import app.ui.popBackStackOrLog
import app.ui.popBackStackToRouteFromScreen
import app.webview.DialogDimAmount
import calendar.layers2.DeleteLayerBottomSheet as DeleteLayerSheet
import calendar.layers2.FullFormEditLayerBottomSheet
import layers.navigation.LayersScreen.DeleteLayerBottomSheet
import layers.navigation.LayersScreen.EditLayer
import layers.navigation.LayersScreen.EditLayerBottomSheetRoute

fun NavGraphBuilder.editLayerNavigation(
    navController: NavController,
    backStackDeleteLayerRoute: String,
) {
    // EditLayer is the start destination, and typeMap lets the graph route carry its custom-typed
    // params.
    navigation<EditLayerBottomSheetRoute>(
        startDestination = EditLayer,
        typeMap = EditLayerBottomSheetRoute.typeMap,
    ) {
        addDestinations(navController, backStackDeleteLayerRoute, this)
    }
}

private fun addDestinations(
    navController: NavController,
    backStackDeleteLayerRoute: String,
    builder: NavGraphBuilder,
) {
    with(builder) {
        dialog<EditLayer>(dialogProperties = DialogProperties()) {
            DialogDimAmount(0f)
            // The params live on the enclosing graph's entry, not on this dialog's entry.
            val parentEntry = remember(it) { navController.getBackStackEntry<EditLayerBottomSheetRoute>() }
            val route: EditLayerBottomSheetRoute = parentEntry.toRoute()
            FullFormEditLayerBottomSheet(route.params, navController, onDismiss = { closeEditLayer(navController, route) })
        }
        // Registered with its own typeMap so that toRoute below can decode the CalendarLayer
        // params.
        dialog<DeleteLayerBottomSheet>(typeMap = DeleteLayerBottomSheet.typeMap, dialogProperties = DialogProperties()) {
            DialogDimAmount(0f)
            // Unlike the edit dialog, this dialog reads its params from its own back stack entry.
            val route: DeleteLayerBottomSheet = it.toRoute()
            DeleteLayerSheet(
                route.params.layer,
                onDismiss = { closeDeleteLayer(navController, route) },
                onDeleteComplete = { confirmDeleteLayer(navController, route, backStackDeleteLayerRoute) },
            )
        }
    }
}

private fun closeEditLayer(navController: NavController, route: EditLayerBottomSheetRoute) {
    // Pops using the tag of the enclosing graph route, not the tag of the EditLayer dialog.
    navController.popBackStackOrLog(route.tag)
}

private fun closeDeleteLayer(navController: NavController, route: DeleteLayerBottomSheet) {
    navController.popBackStackOrLog(route.tag)
}

private fun confirmDeleteLayer(
    navController: NavController,
    route: DeleteLayerBottomSheet,
    backStackDeleteLayerRoute: String,
) {
    // After a completed delete, returns to backStackDeleteLayerRoute rather than just closing the
    // sheet.
    navController.popBackStackToRouteFromScreen(route.tag, backStackDeleteLayerRoute, false)
}
