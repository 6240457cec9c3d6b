/*
 * Shows a modal bottom sheet for editing the reminders of one calendar layer, backed by a
 * LayerViewModel built from the layer in the params. The composable collects the view model's
 * screen state and the reminders' change flag. Content is drawn only in the Ui state, and a
 * Finished state triggers onDismiss. Close actions hide the sheet first and call onDismiss once
 * hiding ends. Saving calls saveLayer and then hides the sheet without calling onDismiss itself.
 */
package app.settings.notifications

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ui.atoms.ButtonAction
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.DsParagraph
import ui.atoms.ParagraphSize
import ui.atoms.buttonTransparent
import app.ui.hexToColorOrNull
import app.design.compose.DesignSystem
import app.di6.createLayerPresenter
import app.icons6.getCircleSolidMd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.layer.LayerViewModel
import app.layer.ScreenState
import app.localization.LocalizedString
import app.bottombar.CloseBehaviorWithLabel
import app.bottombar.DsModal
import app.bottombar.ResizeMode
import app.bottombar.SheetStateHolder
import app.bottombar.rememberDsModalState
import notifications.Notifications
import calendar.ui.core.getString
import app.strings.CalendarText

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LayerCardBottomSheet(
    onDismiss: () -> Unit,
    params: LayerCardBottomSheetParams
) {
    // The factory lambda runs only when no LayerViewModel is stored yet for this owner, so a later
    // change to params.layer does not rebuild the view model.
    val viewModel = viewModel<LayerViewModel> {
        LayerViewModel.createLayerPresenter(params.layer)
    }

    val state = viewModel.state.collectAsState().value
    val sheetState = rememberDsModalState()
    val scope = rememberCoroutineScope()
    val hasChanges by viewModel.reminders.hasChanges.collectAsState()

    // Keyed on state, so the effect restarts for each new state value; reaching Finished calls
    // onDismiss directly, without going through sheetState.hide.
    LaunchedEffect(state) {
        when (state) {
            is ScreenState.Finished -> onDismiss()
            else -> Unit
        }
    }

    DsModal(
        onDismiss = { scope.dismissSheet(sheetState, onDismiss) },
        mode = ResizeMode.Hug.instance,
        closeBehavior = CloseBehaviorWithLabel(
            closeType = ButtonAction.Close,
            onClose = { scope.dismissSheet(sheetState, onDismiss) },
            label = CalendarText.CLOSE_BOTTOM_SHEET_DESCRIPTION.getString()
        ),
        sheetStateHolder = sheetState,
        content = { _ ->
            LayerCardBottomSheetContent(state, viewModel)
        },
        // The save button is only offered while there are unsaved changes
        footer = if (hasChanges) {
            { SaveButton(viewModel, scope, sheetState) }
        } else null
    )

}

@Composable
private fun LayerCardBottomSheetContent(
    state: ScreenState,
    viewModel: LayerViewModel,
) {
    // Finished draws nothing here because the LaunchedEffect in LayerCardBottomSheet dismisses the
    // sheet for that state.
    when (state) {
        is ScreenState.Ui -> {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = DesignSystem.spacing.extraLarge)
                    .padding(bottom = DesignSystem.spacing.large)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val painter = rememberVectorPainter(DesignSystem.icons.getCircleSolidMd)
                    val color = hexToColorOrNull(state.color)
                    // The ColorProducer is remembered per parsed color, so the tint is not
                    // recreated on every recomposition; when hexToColorOrNull returns null, the
                    // icon gets a null tint.
                    val tint = if (color == null) null else remember(color) { ColorProducer { color } }
                    Icon(
                        painter = painter,
                        tint = tint,
                        contentDescription = null,
                        modifier = Modifier.padding(top = DesignSystem.spacing.small)
                    )
                    DsParagraph(
                        state.title,
                        size = ParagraphSize.Md,
                    )
                }
                Spacer(Modifier.height(10.dp))
                notifications.Notifications(
                    viewModel.reminders,
                    false,
                    modifier = Modifier.padding(vertical = DesignSystem.spacing.medium)
                )
            }
        }
        is ScreenState.Finished -> {}
    }
}

@Composable
private fun SaveButton(viewModel: LayerViewModel, scope: CoroutineScope, sheetState: SheetStateHolder) {
    buttonTransparent(
        title = LocalizedString.SAVE.getString(),
        onClick = { onSaveClicked(viewModel, scope, sheetState) },
        variant = ButtonStyle.Brand,
        size = ButtonSize.Lg,
    )
}

/**
 * saveLayer and hide are started one after the other, and hide is launched as soon as saveLayer
 * returns; onDismiss is not called here and is left to the Finished state or the close handlers.
 */
private fun onSaveClicked(viewModel: LayerViewModel, scope: CoroutineScope, sheetState: SheetStateHolder) {
    viewModel.saveLayer()
    scope.closeSheet(sheetState)
}

/**
 * Unlike dismissSheet, this only hides the sheet, and nothing is notified when hiding ends.
 */
private fun CoroutineScope.closeSheet(sheetState: SheetStateHolder) {
    launch { sheetState.hide() }
}

private fun CoroutineScope.dismissSheet(sheetState: SheetStateHolder, onDismiss: () -> Unit) {
    // invokeOnCompletion runs once the hide coroutine ends, whether it completed or was cancelled,
    // so onDismiss still fires if the animation is interrupted.
    launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
}
