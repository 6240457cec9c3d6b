/*
 * Shows the support chat in a full-height modal bottom sheet. A chat view model supplies
 * parameters and the current account to a web view, and a navigation bar above it offers a close
 * button. Closing animates the sheet away before calling onDismiss. On first composition it also
 * fetches SupportScreen from the Koin container and calls openSupportScreen.
 */
package dormetro.settings.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import ui.atoms.ButtonAction
import app.bottombar.CloseBehavior
import app.bottombar.modalNavigationBar
import app.chat3.ChatSession
import app.design.compose.DesignSystem
import app.di5.SdkInitializer
import app.di6.createCalendarSummaryState
import screens.SupportScreen
import app.strings.CalendarText
import app.ui.NoFontScalingContentModalBottomSheet
import app.webview.ChatWebView
import calendar.ui.core.getString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SupportBottomSheet(onDismiss: () -> Unit) {
    // Throws IllegalStateException when no ViewModelStoreOwner is in scope, because the view model
    // below must be scoped to one.
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // The factory runs only when this owner has no ChatSession yet, so later recompositions get
    // the same instance.
    val viewModel: ChatSession =
        viewModel(viewModelStoreOwner = owner) { ChatSession.createCalendarSummaryState() }
    val params = viewModel.chatParams

    // Collecting as state recomposes the web view with the new account whenever the flow emits.
    val currentAccount = viewModel.currentAccount.collectAsState().value

    val dismissible = remember { true }

    // skipPartiallyExpanded opens the sheet straight to full height, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { !dismissible }
    )

    val scope = rememberCoroutineScope()

    // Keyed on Unit, so it runs once when the sheet enters composition and not on recomposition.
    LaunchedEffect(Unit) { SdkInitializer.getInstance().koin.get<SupportScreen>().openSupportScreen() }

    NoFontScalingContentModalBottomSheet(
        sheetState = sheetState,
        onDismissRequest = { close(scope, sheetState, onDismiss) },
        containerColor = DesignSystem.color.superSecondaryCard,
        tonalElevation = 0.dp,
        dragHandle = {},
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(0.95f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The close button takes the same path as the sheet's dismiss request, so both hide
            // the sheet before onDismiss.
            modalNavigationBar(
                hasCloseButton = true,
                title = getString(CalendarText.SETTINGS_SUPPORT),
                closeBehavior = CloseBehavior(
                    ButtonAction.Close,
                ) { close(scope, sheetState, onDismiss) },
            )

            ChatWebView(Modifier, chatParams = params, account = currentAccount)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun close(
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    // invokeOnCompletion fires whether hide() finishes or is cancelled, so onDismiss runs once the
    // animation ends either way.
    scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
}
