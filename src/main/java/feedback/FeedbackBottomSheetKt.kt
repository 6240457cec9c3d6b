/*
 * Shows a feedback web page in a modal bottom sheet that has no drag handle and no tonal
 * elevation. A FeedbackViewModel built through a local factory supplies the state that
 * NativeWebView renders. When the sheet enters composition, the feedback service is told that the
 * screen opened. A dismiss request is forwarded to the caller's onDismiss.
 */
package feedback

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.design.compose.DesignSystem
import screens.FeedbackScreen
import app.di2.getFeedbackService
import app.di2.provideDeviceStateFactory
import app.feedback.FeedbackViewModel
import app.ui.NoFontScalingContentModalBottomSheet
import app.webview.NativeWebView

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun feedbackBottomSheet(
    onDismiss: () -> Unit
) {
    // The factory runs only when the current ViewModelStoreOwner has no FeedbackViewModel yet, so
    // later recompositions reuse the same instance.
    val viewModel = viewModel<FeedbackViewModel>(
        factory = viewModelFactory {
            initializer { FeedbackViewModel.provideDeviceStateFactory() }
        }
    )
    val state = viewModel.state.collectAsState().value

    // Keyed on Unit, so the opening is reported once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        FeedbackScreen.getFeedbackService().openFeedbackScreen()
    }

    // skipPartiallyExpanded = true opens the sheet straight to full expansion instead of stopping
    // at a half-height state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    NoFontScalingContentModalBottomSheet(
        onDismissRequest = remember(onDismiss) { { onDismiss() } },
        sheetState = sheetState,
        containerColor = DesignSystem.color.superSecondaryCard,
        tonalElevation = 0.dp,
        dragHandle = {},
    ) {
        NativeWebView(
            state,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.95f)
        )
    }
}
