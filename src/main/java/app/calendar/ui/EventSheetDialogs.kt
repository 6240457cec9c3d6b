package app.calendar.ui

import androidx.compose.runtime.Composable
import app.eventtime.EventEditViewModel
import app.eventtime.EventUiState
import app.localization.LocalizedName
import app.strings.CalendarEventText
import app.strings.CalendarText
import calendar.ui.core.getString
import ui.atoms.ButtonConfig2
import ui.atoms.ButtonStyle
import ui.atoms.DsAlert

/**
 * The confirmations the event sheet's view model asks for, each answered by the
 * view model's own methods: which occurrences to edit, delete, detach or share; deleting or
 * detaching a single event; leaving a new event or unsaved changes.
 */
@Composable
internal fun EventSheetDialogs(viewModel: EventEditViewModel, ready: EventUiState.Ready) {
    when {
        ready.isEditRecurrenceDialogShown -> showRecurrentConfirmationDialog(
            getString(CalendarText.EDIT_RECURRENT_EVENT_ALERT), viewModel::onEditSingleInstance, viewModel::onEditSeries, viewModel::closeDialogs,
        )
        ready.isDeleteSeriesDialogShown -> showRecurrentConfirmationDialog(
            getString(CalendarText.DELETE_RECURRENT_EVENT_ALERT), viewModel::deleteEvent, viewModel::deleteEventSeries, viewModel::onDeleteDialogsClosed,
        )
        ready.isDetachSeriesDialogShown -> showRecurrentConfirmationDialog(
            getString(CalendarEventText.EVENT_PUBLIC_DETACH_DIALOG_REPEAT_TITLE), viewModel::detachEvent, viewModel::detachEventSeries,
            viewModel::onDetachSeriesDialogDismissed,
        )
        ready.isShareDialogShown -> showRecurrentConfirmationDialog(
            getString(CalendarText.SHARE_LINK_ALERT_TITLE), { viewModel.onShareLink(false) }, { viewModel.onShareLink(true) }, viewModel::onShareDialogDismissed,
        )
        ready.isDeleteDialogShown -> ConfirmAlert(
            CalendarText.DELETE_EVENT_ALERT, CalendarText.DELETE, ButtonStyle.Danger, viewModel::deleteEvent,
            CalendarText.CANCEL, viewModel::onDeleteDialogDismissed,
        )
        ready.isDetachDialogShown -> ConfirmAlert(
            CalendarEventText.EVENT_PUBLIC_DETACH_DIALOG_TITLE, CalendarEventText.EVENT_PUBLIC_DETACH_DIALOG_POSITIVE_BUTTON, ButtonStyle.Danger,
            viewModel::detachEvent, CalendarText.CANCEL, viewModel::onDetachDialogDismissed,
        )
        ready.isDiscardCreationDialogShown -> ConfirmAlert(
            CalendarText.EVENT_CREATION_CANCEL_ALERT, CalendarText.YES, ButtonStyle.Danger, viewModel::onDiscardCreationConfirmed,
            CalendarText.NO, viewModel::onDiscardCreationDismissed,
        )
        // Discarding goes back to viewing the event; the other answer saves the changes. The view
        // model has no answer that keeps editing, so the alert stays until one is chosen.
        ready.isDiscardChangesDialogShown -> ConfirmAlert(
            CalendarText.EVENT_UPDATE_CANCEL_ALERT, CalendarText.YES, ButtonStyle.Danger, viewModel::onDiscardChangesConfirmed,
            CalendarText.SAVE, viewModel::onSaveChangesConfirmed, onDismiss = {},
        )
    }
}

/** A question with a confirming answer and another one, which dismissing the alert also gives unless [onDismiss] says otherwise. */
@Composable
private fun ConfirmAlert(
    title: LocalizedName,
    confirm: LocalizedName,
    confirmStyle: ButtonStyle,
    onConfirm: () -> Unit,
    other: LocalizedName,
    onOther: () -> Unit,
    onDismiss: () -> Unit = onOther,
) {
    DsAlert(
        onDismiss, getString(title), ButtonConfig2(getString(confirm), confirmStyle, onConfirm),
        secondButton = ButtonConfig2(getString(other), ButtonStyle.Neutral, onOther),
    )
}
