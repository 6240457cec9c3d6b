/*
 * Renders a full-screen modal form for creating or editing a layer, backed by a LayerViewModel
 * built from params.layer. The composable collects the model's UI state and two boolean flows,
 * rebuilds the form from the latest state, and sends every edit back to a model method; the
 * model's state then drives three confirmation dialogs, the footer button and closing. Three local
 * flags open picker sheets for visibility, availability and default duration, and a fourth feeds
 * the sheet's keepExpanded check. Once the state turns Finished or DataNotAvailable, the sheet is
 * hidden first and onDismiss runs only after that hide coroutine ends.
 */
package calendar.layers2

import androidx.compose.material3.ExperimentalMaterial3Api
import app.bottombar.DsModal
import app.bottombar.CloseBehaviorWithLabel
import app.bottombar.ResizeMode
import app.bottombar.SheetStateHolder
import app.bottombar.rememberDsModalState
import app.calendar.screen.DefaultEventsDurationMinutesBottomSheet
import app.calendar.screen.label
import app.design.compose.DesignSystem
import app.design.shapes.DsShapes
import app.di.create
import app.event.visibility.EventVisibilityStatusBottomSheet
import app.event.visibility.getLabel
import app.localization.LocalizedString
import app.strings.CalendarText
import app.strings.LayersText
import app.ui.navigateToRoute
import calendar.importing.AvailabilityImpactBottomSheet
import calendar.importing.getLabel
import layers.EditMode
import calendar.layer.ui.LayerUiState
import calendar.layer.ui.LayerViewModel
import calendar.ui.core.getString
import design.listitem.action.ListItemAction
import design.listitem.action.ListItemActionToggle
import design.listitem.action.Label
import app.icons6.TrashOutlineMdIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layers.navigation.DeleteLayerBottomSheetParams
import layers.navigation.EditLayerBottomSheetParams
import layers.navigation.LayersScreen
import notifications.Notifications
import participants.ui.DismissAlertDialog
import ui.atoms.BorderStyle
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.DsButton
import ui.atoms.DsDivider
import ui.atoms.DsInputInline
import ui.atoms.DsLayoutGroup
import ui.atoms.DsListItem
import ui.atoms.ButtonAction
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FullFormEditLayerBottomSheet(
    params: EditLayerBottomSheetParams,
    navController: NavController,
    onDismiss: () -> Unit,
) {
    // viewModel creates the model once per ViewModelStoreOwner and returns the same instance on
    // later recompositions, so the factory lambda, and with it params.layer, is used only on first
    // creation.
    val model: LayerViewModel = viewModel { LayerViewModel.create(params.layer) }

    // observe UI states as Compose state
    val stateUi by model.uiStateFlow.collectAsState()
    // and the flags that control the save button and dismissing the sheet
    val canUpdate by model.canUpdate.collectAsState()
    // canUpdate decides whether the footer button exists in UPDATE mode, and canSubmit drives the
    // open flag through the effect below.
    val canSubmit by model.canSubmit.collectAsState()

    // local flags for the picker bottom sheets
    val showVisibilityDialogState = remember { mutableStateOf(false) }
    // These flags live only in composition, start false, and are set back to false by each
    // picker's own dismiss lambda.
    val showAvailabilityDialogState = remember { mutableStateOf(false) }
    val showDurationDialogState = remember { mutableStateOf(false) }
    // whether the sheet may change its value, e.g. be swiped away
    val open = remember { mutableStateOf(true) }
    // keepExpanded is passed as a lambda, so it reads open.value at each call rather than the
    // value captured when the holder was created.
    val sheetState = rememberDsModalState(keepExpanded = { open.value })
    // The hide in hideSheetAndDismiss runs in this scope rather than the effect's, so it keeps
    // going even if the isFinished key changes, and stops only when this composable leaves
    // composition.
    val scope = rememberCoroutineScope()

    // Both states count as final, so a model that reports DataNotAvailable closes the form the
    // same way a finished save does.
    val isFinished = stateUi is LayerUiState.Finished ||
        stateUi is LayerUiState.DataNotAvailable

    // hide the sheet and dismiss it once the form has reached a final state
    LaunchedEffect(isFinished) {
        // The check is needed because the effect also runs on first composition, when isFinished
        // is normally false.
        if (isFinished) {
            hideSheetAndDismiss(scope, sheetState, onDismiss)
        }
    }

    // the sheet can't be dismissed by gesture while canSubmit is set
    LaunchedEffect(canSubmit) {
        // open is the inverse of canSubmit, so keepExpanded returns true only while canSubmit is
        // false; the effect reruns each time canSubmit changes.
        open.value = !canSubmit
    }

    // alert to confirm cancelling the layer creation
    if (stateUi.ui?.showCreateLayerCancelAlertDialog == true) {
        // A null ui makes the == true check false, so no dialog shows before state exists;
        // cancelling and outside dismissal both go to onCancel, confirming to resetAndDiscard.
        DismissAlertDialog(
            title = CalendarText.LAYERS_CREATION_CANCEL_ALERT.getString(),
            onCancel = model::onCancel,
            onConfirm = model::resetAndDiscard,
            onDismiss = model::onCancel,
        )
    }

    // alert to confirm cancelling the layer update
    if (stateUi.ui?.showUpdateLayerCancelAlertDialog == true) {
        // Same shape as the creation alert, but cancel and dismiss go to onClose and confirm goes
        // to discard.
        DismissAlertDialog(
            title = CalendarText.LAYERS_UPDATE_CANCEL_ALERT.getString(),
            onCancel = model::onClose,
            onConfirm = model::discard,
            onDismiss = model::onClose,
        )
    }

    // alert asking whether to apply the notifications to existing events
    if (stateUi.ui?.showApplyNotificationsToEventsDialog == true) {
        // Here dismissing and cancelling differ: dismiss calls clearUpdateFlag, cancel calls
        // cancelEdit. The three flags are checked separately, so more than one dialog can be
        // composed at once if the state sets more than one.
        DismissAlertDialog(
            title = LayersText.ApplyNotificationsToEventsDialog.getString(),
            onCancel = model::cancelEdit,
            onConfirm = model::resetAndSave,
            onDismiss = model::clearUpdateFlag,
        )
    }

    // Held in a local val so the footer and content lambdas both read the same snapshot and can
    // smart-cast it after a null check.
    val ui = stateUi.ui
    DsModal(
        mode = ResizeMode.FullScreen.instance,
        closeBehavior = CloseBehaviorWithLabel(
            ButtonAction.Close,
            {
                // The close button does not call onDismiss itself; it hands control to
                // model.onBack, whose outcome reaches this screen through uiStateFlow.
                model.onBack()
            },
            CalendarText.CLOSE_BOTTOM_SHEET_DESCRIPTION.getString(),
        ),
        footer = if (canUpdate || ui?.editMode == EditMode.CREATE) {
            {
                // The footer exists when canUpdate is true even if ui is still null, in which case
                // it renders nothing.
                if (ui != null) {
                    DsButton(
                        text = when (ui.editMode) {
                            // This when has no else branch, so each EditMode value needs its own
                            // label here.
                            EditMode.CREATE -> LocalizedString.CREATE.getString()

                            EditMode.UPDATE -> LocalizedString.SAVE.getString()
                        },
                        onClick = model::onRemindersChanged,
                        style = ButtonStyle.Brand,
                        size = ButtonSize.Lg,
                    )
                }
            }
        } else {
            // With no footer, an UPDATE form whose canUpdate is false shows no button at all.
            null
        },
        onDismiss = { onDismiss() },
        sheetStateHolder = sheetState,
        content = {
            if (ui != null) {
                // One modifier gives the color picker, notifications and both groups the same
                // horizontal insets.
                val contentModifier = Modifier.padding(
                    horizontal = DesignSystem.sizes.paddingLarge,
                    vertical = DesignSystem.sizes.paddingSmall,
                )
                // fillMaxSize with verticalScroll lets the form scroll once its rows are taller
                // than the full-screen sheet.
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(modifier = Modifier.height(DesignSystem.sizes.paddingMedium))

                    // layer name
                    DsInputInline(
                        value = ui.name,
                        placeholder = LayersText.Name.getString(),
                        onValueChange = model::setName,
                        modifier = Modifier
                            .padding(vertical = DesignSystem.sizes.paddingMedium)
                            .semantics { heading() },
                        textStyle = DesignSystem.typography.title,
                        maxLines = 1,
                    )

                    // The picker shows ui.color, so a tap appears selected only after setColor
                    // leads to a new state emission.
                    LayerColorPicker(
                        selectedColor = ui.color,
                        onColorClick = model::setColor,
                        modifier = contentModifier,
                    )

                    // Reminders come straight from model.reminders rather than from the ui
                    // snapshot, so this section does not wait for uiStateFlow.
                    Notifications(
                        model.reminders,
                        false,
                        true,
                        true,
                        contentModifier.fillMaxWidth().clip(DsShapes.section),
                    )

                    // visibility, availability and default meeting duration
                    DsLayoutGroup(modifier = contentModifier) {
                        // visibility
                        DsListItem(
                            label = null,
                            startSlot = StartSlot.None,
                            description = LabelBase.Caption(ui.defaultEventVisibility.getLabel()),
                            endSlot = TrailingSlot.Chevron(),
                            superscript = LabelBase.Plain(LayersText.Visibility.getString()),
                        ) { showVisibilityDialogState.value = true }

                        // Dividers go only between rows, so the group has none above its first row
                        // or below its last.
                        DsDivider(false, BorderStyle.NONE)

                        DsListItem(
                            label = null,
                            startSlot = StartSlot.None,
                            description = LabelBase.Caption(ui.busynessStatusUi.getLabel()),
                            endSlot = TrailingSlot.Chevron(),
                            superscript = LabelBase.Plain(LayersText.AvailabilityImpactLabel.getString()),
                        ) { showAvailabilityDialogState.value = true }

                        DsDivider(false, BorderStyle.NONE)

                        DsListItem(
                            label = null,
                            startSlot = StartSlot.None,
                            description = LabelBase.Caption(ui.defaultEventsDurationMinutes.label),
                            endSlot = TrailingSlot.Chevron(),
                            superscript = LabelBase.Plain(LayersText.DefaultMeetingDuration.getString()),
                        ) { showDurationDialogState.value = true }
                    }

                    // view content for Notification Settings
                    DsLayoutGroup(modifier = contentModifier) {
                        // remind undecided
                        ListItemActionToggle(
                            label = Label(LayersText.NotifyAboutUnacceptedEvents.getString()),
                            endSlot = ListItemAction.Toggle(
                                selected = ui.remindUndecided,
                                onSelectedChange = model::setVisibleOnMap,
                            ),
                        )

                        DsDivider(false, BorderStyle.NONE)

                        // enabled is !ui.initialIsDefault, so a layer that started as default
                        // cannot be switched off here, while one that started non-default can be
                        // switched on.
                        ListItemActionToggle(
                            label = Label(LayersText.UseAsPrimary.getString()),
                            endSlot = ListItemAction.Toggle(
                                selected = ui.isDefault,
                                enabled = !ui.initialIsDefault,
                                onSelectedChange = model::setNotifications,
                            ),
                        )
                    }

                    // delete button
                    if (ui.isEditingNonDefault) {
                        // Shown only when ui.isEditingNonDefault; the click navigates only if
                        // params.layer is non-null, and it does not dismiss this sheet.
                        DsButton(
                            text = LayersText.Delete.getString(),
                            onClick = {
                                params.layer?.let { layerToDelete ->
                                    navController.navigateToRoute(
                                        LayersScreen.DeleteLayerBottomSheet(
                                            DeleteLayerBottomSheetParams(layer = layerToDelete),
                                        ),
                                    )
                                }
                            },
                            style = ButtonStyle.Neutral,
                            modifier = Modifier.padding(DesignSystem.sizes.paddingLarge).fillMaxWidth(),
                            size = ButtonSize.Lg,
                            icon = rememberVectorPainter(DesignSystem.icons.TrashOutlineMdIcon),
                        )
                    }

                    // picker bottom sheets for visibility, availability and duration

                    if (showVisibilityDialogState.value) {
                        // Each picker gets the current value and a model setter, and closes by
                        // setting its own flag back to false, so reopening starts from the latest
                        // state.
                        EventVisibilityStatusBottomSheet(
                            ui.defaultEventVisibility,
                            model::setStyle,
                        ) { showVisibilityDialogState.value = false }
                    }

                    if (showAvailabilityDialogState.value) {
                        AvailabilityImpactBottomSheet(
                            ui.busynessStatusUi,
                            model::setRecurrence,
                        ) { showAvailabilityDialogState.value = false }
                    }

                    if (showDurationDialogState.value) {
                        // The picked value is converted with toLong before setReminderOffset, so
                        // 30 reaches the model as 30L.
                        DefaultEventsDurationMinutesBottomSheet(
                            ui.defaultEventsDurationMinutes,
                            { model.setReminderOffset(it.toLong()) },
                        ) { showDurationDialogState.value = false }
                    }
                }
            }
        },
    )
}

/**
 * Chains onDismiss with invokeOnCompletion, so the caller is notified only after hide ends,
 * whether the job completes normally or is cancelled, since invokeOnCompletion runs in both cases.
 */
private fun hideSheetAndDismiss(
    scope: CoroutineScope,
    sheetState: SheetStateHolder,
    onDismiss: () -> Unit,
) {
    scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
}
