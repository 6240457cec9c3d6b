/*
 * Shows a modal sheet in which the user picks one of three availability statuses, starting from
 * `initialStatus`. The chosen item is kept in remembered state. Save passes its payload to
 * `onStatusSelected`, hides the sheet, and calls `onDismiss` once the hide ends. The bar's close
 * button opens a yes/no alert when the selection differs from `initialStatus`. Otherwise it closes
 * without reporting. Analytics record status selections and each step of the alert.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package calendar.event.status

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics.sheets.AvailabilityStatusSheetAnalytics
import app.bottombar.CloseBehavior
import app.bottombar.ModalNavigationBar
import app.ui.NoFontScalingContentModalBottomSheet
import app.design.compose.DesignSystem
import app.design.radiogroup.RadioGroupItem
import app.di.resolveCacheEntry
import app.strings.CalendarText
import app.util3.AvailabilityStatus
import calendar.ui.core.getString
import kotlinx.coroutines.launch
import radiogroup.RadioGroupListSelector
import ui.atoms.ButtonConfig2 as AlertButton
import ui.atoms.ButtonAction
import ui.atoms.ButtonSize
import ui.atoms.ButtonStyle
import ui.atoms.DsAlert
import ui.atoms.buttonTransparent

@Composable
fun SelectUserAvailabilityStatusBottomSheet(
    initialStatus: AvailabilityStatus,
    onStatusSelected: (AvailabilityStatus) -> Unit,
    onDismiss: () -> Unit
) {
    // Resolved once and kept by `remember`, so recompositions reuse the same analytics instance.
    val analytics = remember { resolveCacheEntry<AvailabilityStatusSheetAnalytics>() }

    // Rebuilt on every recomposition. Items are matched by payload rather than by identity, so the
    // remembered selection still lines up with a fresh list.
    val statuses = listOf(
        RadioGroupItem(
            getString(CalendarText.USER_AVAILABILITY_STATUS_BUSY),
            AvailabilityStatus.BUSY
        ),
        RadioGroupItem(
            getString(CalendarText.USER_AVAILABILITY_STATUS_MAYBE),
            AvailabilityStatus.MAYBE
        ),
        RadioGroupItem(
            getString(CalendarText.USER_AVAILABILITY_STATUS_AVAILABLE),
            AvailabilityStatus.AVAILABLE
        ),
    )
    // The sheet cannot be hidden by swiping; closing goes through close()
    val modalSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = false, confirmValueChange = { it != SheetValue.Hidden })
    // Scope tied to this composable; hides launched in it are cancelled when the composable leaves
    // composition.
    val scope = rememberCoroutineScope()

    // Holds the whole item, not just the status. `first` throws if `initialStatus` matches none of
    // the three payloads.
    val selectedStatus = remember { mutableStateOf(statuses.first { it.payload == initialStatus }) }
    // True only while the selected payload differs from `initialStatus`. For example, opening at
    // `BUSY` and picking `MAYBE` makes it true, and picking `BUSY` again makes it false, so
    // closing skips the alert. `initialStatus` is captured at first composition.
    val sheetOpen = remember {
        derivedStateOf {
            getSelectedStatus(selectedStatus).payload != initialStatus
        }
    }
    // Drives the alert below. `onCloseClick` sets it, and every alert action clears it.
    val confirmationShowing = remember { mutableStateOf(false) }

    // Animates the sheet away, then calls `onDismiss` from the job's completion handler. That
    // handler also runs if the hide is cancelled, so `onDismiss` is still delivered.
    fun close() {
        scope.launch {
            modalSheetState.hide()
        }
            .invokeOnCompletion {
                onDismiss()
            }
    }

    // Asks for confirmation before closing when the selection was changed
    fun onCloseClick() {
        if (sheetOpen.value) {
            analytics.trackOpenConfirmation()
            confirmationShowing.value = true
        } else {
            close()
        }
    }

    // Dismiss requests from the sheet go straight to `close`, without the confirmation that the
    // close button asks for.
    NoFontScalingContentModalBottomSheet(
        onDismissRequest = ::close,
        sheetState = modalSheetState,
        containerColor = DesignSystem.colors.sheetBackground,
        tonalElevation = 0.dp,
        dragHandle = {}
    ) {
        Column {
            ModalNavigationBar(
                false,
                title = getString(CalendarText.STATUS),
                closeBehavior = CloseBehavior(
                    closeType = ButtonAction.Close,
                    onClose = ::onCloseClick
                )
            ) {
                // Save reports the selected payload before the hide starts, even when it equals
                // `initialStatus`, and calls `onDismiss` only after the hide job ends.
                buttonTransparent(
                    title = getString(CalendarText.SAVE),
                    onClick = {
                        onStatusSelected(getSelectedStatus(selectedStatus).payload as AvailabilityStatus)
                        scope.launch {
                            modalSheetState.hide()
                        }
                            .invokeOnCompletion {
                                onDismiss()
                            }
                    },
                    ButtonStyle.Brand,
                    size = ButtonSize.Lg
                )
            }
            Spacer(modifier = Modifier.height(DesignSystem.spacing.medium))
            // Each pick is tracked, then replaced by the matching item of the current list.
            // `initial` passes the remembered selection back in.
            RadioGroupListSelector(
                items = statuses,
                onSelect = { userAvailabilityStatus ->
                    analytics.trackSelectStatus(userAvailabilityStatus as AvailabilityStatus)
                    selectedStatus.value = statuses.first { userAvailabilityStatus == it.payload }
                },
                initial = getSelectedStatus(selectedStatus)
            )
        }
    }

    // Reading through the helper still subscribes this composable to the state, so toggling it
    // shows or removes the alert.
    if (getConfirmationShowing(confirmationShowing)) {
        // No and outside dismissal only close the alert and leave the sheet open. Yes hides the
        // sheet and calls `onDismiss` without calling `onStatusSelected`, so the changed selection
        // is dropped.
        DsAlert(
            onDismissRequest = {
                analytics.trackDismissConfirmation()
                confirmationShowing.value = false
            },
            title = getString(CalendarText.USER_STATUS_CONFIRMATION),
            firstButton = AlertButton(
                getString(CalendarText.NO),
                ButtonStyle.Neutral,
                onClick = {
                    analytics.trackDismissConfirmation()
                    confirmationShowing.value = false
                }
            ),
            secondButton = AlertButton(
                getString(CalendarText.YES),
                ButtonStyle.Brand,
                onClick = {
                    analytics.trackConfirmStatus()
                    confirmationShowing.value = false
                    scope.launch {
                        modalSheetState.hide()
                    }
                        .invokeOnCompletion {
                            onDismiss()
                        }
                }
            )
        )
    }
}

/**
 * Returns the state's current value. Read during composition or inside `sheetOpen`'s
 * `derivedStateOf`, it registers a dependency on that state.
 */
private fun getSelectedStatus(selectedStatus: MutableState<RadioGroupItem>) =
    selectedStatus.value

private fun getConfirmationShowing(confirmationShowing: MutableState<Boolean>) =
    confirmationShowing.value
