/*
 * Registers the notifications settings section as a nested navigation graph under the
 * notifications settings route. The graph opens on the main notification settings screen. A layer
 * card bottom sheet is shown as a dialog when navigation uses a LayerCard route, and that route's
 * typeMap is needed to carry its sheet params.
 */
package app.settings.notifications

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import app.animation.AnimationSpecs
import app.settings.compose.SettingsScreen
import app.ui.popBackStackOrLog
import app.webview.DialogDimAmount as Spacer

fun NavGraphBuilder.registerNotificationsNavigation(
    navController: NavController,
) {
    navigation(
        startDestination = NotificationsScreens.Main.tag,
        route = SettingsScreen.Notifications.tag,
    ) {
        composable(
            route = NotificationsScreens.Main.tag,
            enterTransition = { AnimationSpecs.enterSpec() },
            exitTransition = { AnimationSpecs.exitSpec() },
        ) {
            NotificationSettingsScreen(navController) {
                // Leaving the main screen goes back through popBackStackOrLog with the section's
                // route tag.
                navController.popBackStackOrLog(SettingsScreen.Notifications.tag)
            }
        }

        dialog<NotificationsScreens.LayerCard>(
            typeMap = NotificationsScreens.LayerCard.typeMap,
        ) { backStackEntry ->
            Spacer(0f)

            // The entry is looked up once per backStackEntry and is reused across recompositions.
            val layerCardEntry = remember(backStackEntry) {
                navController.getBackStackEntry<NotificationsScreens.LayerCard>()
            }

            // toRoute rebuilds the LayerCard from the entry's arguments, and it relies on the same
            // typeMap to decode sheetParams.
            val layerCard = layerCardEntry.toRoute<NotificationsScreens.LayerCard>()
            val sheetParams = layerCard.sheetParams

            LayerCardBottomSheet(
                { navController.popBackStackOrLog(layerCard.tag) },
                sheetParams,
            )
        }
    }
}
