/*
 * Shows a modal bottom sheet for choosing the default event duration, with three preset rows (15,
 * 30 and 60), an "Other" row and, when "Other" is picked, a number selector for a custom value. A
 * view model seeded with the incoming minutes holds the selection and a change flag. Radio taps
 * and the selector write into that view model, and the sheet redraws from its collected state.
 * Save passes the chosen minutes to the caller, hides the sheet and then calls onDismiss; closing
 * reports the close, hides the sheet and dismisses without passing any value.
 */
package app.calendar.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ui.atoms.ButtonAction
import app.bottombar.CloseBehavior
import app.bottombar.modalNavigationBar
import design.widgets.buttons.DsTextButton
import app.strings.CalendarText as CommonText
import app.design.compose.DesignSystem
import app.design.compose.DsSize
import calendar.layer.ui.CalendarLayerViewModel
import calendar.layer.ui.DefaultEventsDuration
import app.di.createTimeModel
import kotlinx.coroutines.launch
import design.listitem.action.ActionRadio
import design.listitem.action.Label
import design.listitem.action.ListItemAction
import design.listitem.action.StartSlot
import calendar.ui.core.getString
import design.numberpicker.NumberSelector
import app.strings.CalendarText as ActionText
import app.strings.LayersText as OptionText

/**
 * durationMinutes only seeds the view model, and the result leaves as an Int through
 * onDefaultEventDurationChange. onDismiss runs after every hide, whether the sheet was saved or
 * closed, so the caller should stop showing the sheet there.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DefaultEventsDurationMinutesBottomSheet(
    durationMinutes: Long,
    onDefaultEventDurationChange: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // The initializer lambda runs only when no view model of this type exists yet for the current
    // owner. A different durationMinutes passed on a later recomposition therefore does not reset
    // the selection the user is editing.
    val viewModel: CalendarLayerViewModel = viewModel {
        CalendarLayerViewModel.createTimeModel(
            durationMinutes = durationMinutes,
        )
    }
    // Reading the collected values directly makes this composable recompose on every emission of
    // state and hasChanges. The radio selection, the Save button and the custom row are all
    // derived from these two values.
    val state = viewModel.state.collectAsState().value
    val hasChanges = viewModel.hasChanges.collectAsState().value

    // Nothing shown ever sets this flag to false. confirmValueChange below returns it, so every
    // drag and hide of the sheet is accepted.
    val sheetOpened = remember { mutableStateOf(true) }
    // skipPartiallyExpanded is false, so the sheet may rest half expanded as well as fully
    // expanded or hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false,
        confirmValueChange = { sheetOpened.value },
    )
    // This scope is tied to the composition and runs the hide animations launched from click
    // callbacks, which cannot suspend.
    val scope = rememberCoroutineScope()
    // This close path reports the close through the view model's report use case, then animates
    // the sheet away. invokeOnCompletion calls onDismiss once that coroutine ends, whether it
    // completes or is cancelled, so the sheet leaves the caller's tree only after the animation.
    // No change callback is made, so an unsaved selection is dropped.
    val resetAndSave: () -> Unit = {
        viewModel.createLayerBottomSheetReportUseCase.onCloseDurationBottomSheet()
        scope.launch { sheetState.hide() }
            .invokeOnCompletion { onDismiss() }
    }


    // Taps outside the sheet, back presses and swipe-down dismissals reach onDismissRequest, which
    // takes the same path as the close button. The Save button in the navigation bar appears only
    // while hasChanges is true. It sends state.getDurationMinutes() as an Int and then hides the
    // sheet just as the close path does, but without the close report. The empty dragHandle
    // removes the default handle.
    ModalBottomSheet(
        onDismissRequest = resetAndSave,
        sheetState = sheetState,
        containerColor = DesignSystem.color.background,
        tonalElevation = 0.dp,
        dragHandle = {},
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    modalNavigationBar(
                        hasCloseButton = false,
                        closeBehavior = CloseBehavior(
                            closeType = ButtonAction.Close,
                            onClose = resetAndSave,
                        ),
                        backgroundContent = {
                            if (hasChanges)
                                DsTextButton(
                                    text = getString(CommonText.SAVE),
                                    onClick = {
                                        onDefaultEventDurationChange(state.getDurationMinutes().toInt())
                                        scope.launch { sheetState.hide() }
                                            .invokeOnCompletion { onDismiss() }
                                    },
                                    contentDescription = getString(CommonText.SAVE)
                                )
                        }
                    )

                    ActionRadio(
                        startSlot = StartSlot.None,
                        label = Label(15L.label),
                        endSlot = ListItemAction.Radio(
                            selected = state.type == DefaultEventsDuration.FIFTEEN,
                            onClick = {
                                viewModel.setDurationType(DefaultEventsDuration.FIFTEEN)
                            }
                        )
                    )
                    ActionRadio(
                        startSlot = StartSlot.None,
                        label = Label(30L.label),
                        endSlot = ListItemAction.Radio(
                            selected = state.type == DefaultEventsDuration.THIRTY,
                            onClick = {
                                viewModel.setDurationType(DefaultEventsDuration.THIRTY)
                            }
                        ),
                    )
                    ActionRadio(
                        startSlot = StartSlot.None,
                        label = Label(60L.label),
                        endSlot = ListItemAction.Radio(
                            selected = state.type == DefaultEventsDuration.SIXTY,
                            onClick = {
                                viewModel.setDurationType(DefaultEventsDuration.SIXTY)
                            }
                        ),
                    )
                    ActionRadio(
                        startSlot = StartSlot.None,
                        label = Label(getString(OptionText.Other)),
                        endSlot = ListItemAction.Radio(
                            selected = state.type == DefaultEventsDuration.OTHER,
                            onClick = {
                                viewModel.setDurationType(DefaultEventsDuration.OTHER)
                            }
                        )
                    )
                    if (state.type == DefaultEventsDuration.OTHER) {
                        // This row is composed only while "Other" is selected. The selector starts
                        // at customDuration, is limited to DURATION_RANGE, and hands each picked
                        // value to setCustomDurationMinutes. The text beside it shows the
                        // lowercased label of that same custom value.
                        Row(
                            modifier = Modifier.padding(horizontal = DsSize.INSTANCE.size16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,

                            content = {
                                NumberSelector(
                                    value = state.customDuration.toInt(),
                                    range = CalendarLayerViewModel.DURATION_RANGE,
                                    saveLabel = getString(ActionText.SAVE),
                                    onSelected = viewModel::setCustomDurationMinutes,
                                )
                                Spacer(
                                    modifier = Modifier.width(DesignSystem.opacity.gap),
                                )
                                Text(
                                    text = state.customDuration.label.lowercase(),
                                    color = DesignSystem.color.text,
                                    style = DesignSystem.typography.body,
                                )
                            }
                        )
                        // This spacer adds room below the custom row and exists only while that
                        // row is shown.
                        Spacer(
                            modifier = Modifier.height(DesignSystem.sizes.bottomSpacing),
                        )
                    }
                }
            )
        }
    )
}
