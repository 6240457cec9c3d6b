/*
 * Shows a modal bottom sheet with an error state or an empty state for event detail. The sheet
 * stacks a close button in the top-end corner above a centered empty-state block, and the isError
 * flag alone picks which title and subtitle pair appears. The close button and the sheet's own
 * dismiss request both call the same onDismiss callback.
 */
package app.calendar.ui

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import app.design.compose.DsIllustrations
import app.strings.EventDetail
import calendar.ui.core.getString
import design.dialog.BottomSheetDialogHandle
import image.DsImage
import app.ui.NoFontScalingContentModalBottomSheet
import ui.atoms.ButtonAction
import ui.atoms.DsEmpty
import ui.atoms.closeButton

/**
 * When sheetState is null, the locally remembered state drives the sheet; because it skips the
 * partially expanded step, the sheet opens straight to full height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmptyEventBottomSheet(
    sheetState: SheetState? = null,
    onDismiss: () -> Unit,
    isError: Boolean,
) {
    // Always remembered; a state passed in by the caller takes precedence
    val modalState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // statusBarsPadding keeps the sheet below the status bar, and zero tonal elevation leaves the
    // container at the design background color.
    NoFontScalingContentModalBottomSheet(
        containerColor = DesignSystem.colors.background,
        sheetState = sheetState ?: modalState,
        tonalElevation = 0.dp,
        modifier = Modifier.statusBarsPadding(),
        onDismissRequest = { -> onDismiss.invoke() },
        dragHandle = { BottomSheetDialogHandle() },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = DesignSystem.spacing.vertical,
                        horizontal = DesignSystem.spacing.horizontal,
                    ),
                contentAlignment = Alignment.TopEnd,
            ) {
                // This reuses the same onDismiss as onDismissRequest, so the button, a swipe down
                // and an outside tap all have one outcome.
                closeButton(onDismiss, ButtonAction.Close)
            }
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.fillMaxSize(),
            ) {
                // Both strings branch on the same flag, so they never mix: isError = true gives
                // the ERROR title and subtitle, and false gives both EMPTY strings.
                val title: String = if (isError) {
                    getString(EventDetail.EVENT_DETAIL_ERROR_TITLE)
                } else {
                    getString(EventDetail.EVENT_DETAIL_EMPTY_TITLE)
                }
                val subtitle: String = if (isError) {
                    getString(EventDetail.EVENT_DETAIL_ERROR_SUBTITLE)
                } else {
                    getString(EventDetail.EVENT_DETAIL_EMPTY_SUBTITLE)
                }

                // The icon slot draws the logo illustration from DsIllustrations, passing the
                // current composer directly.
                DsEmpty(title, subtitle, icon = { DsImage(painter = DsIllustrations.INSTANCE.getLogoAcmeCalendar(currentComposer, 0)) })
            }
        },
    )
}
