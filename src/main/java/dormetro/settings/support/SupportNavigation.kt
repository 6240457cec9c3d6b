/*
 * Registers the support bottom sheet as a dialog destination under the Support tag, and dismisses
 * it by popping that entry from the back stack.
 */
package dormetro.settings.support

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.dialog
import app.settings.compose.SettingsScreen as Destination
import app.ui.popBackStackOrLog
import app.webview.DialogDimAmount

fun NavGraphBuilder.supportNavigation(navController: NavController) =
    dialog(Destination.Support.tag) {
        DialogDimAmount(0f)
        SupportBottomSheet(onDismiss = { navController.popBackStackOrLog(Destination.Support.tag) })
    }
