/*
 * Registers the feedback sheet as a dialog destination under SettingsScreen.Feedback.tag, and
 * dismissing the sheet pops that entry through popBackStackOrLog.
 */
package feedback

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.settings.compose.SettingsScreen
import app.ui.popBackStackOrLog
import app.webview.DialogDimAmount as Spacer
import androidx.navigation.compose.dialog

internal fun NavGraphBuilder.addFeedbackDestination(
    navController: NavController,
) {
    dialog(SettingsScreen.Feedback.tag) {
        Spacer(0f)
        // Remembered per navController, so the sheet gets the same dismiss lambda on each
        // recomposition.
        feedbackBottomSheet(
            onDismiss = remember(navController) {
                { navController.popBackStackOrLog(SettingsScreen.Feedback.tag) }
            }
        )
    }
}
