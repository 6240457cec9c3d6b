/*
 * Shows an alert with three buttons for a recurring event: one applies the change to only this
 * occurrence, one to all events, and one cancels.
 */
package app.calendar.ui

import androidx.compose.runtime.Composable
import app.strings.CalendarText
import calendar.ui.core.getString
import ui.atoms.ButtonConfig2
import ui.atoms.ButtonStyle
import ui.atoms.DsAlert
import ui.atoms.Orientation

@Composable
fun showRecurrentConfirmationDialog(title: String, confirmThis: () -> Unit, confirmAll: () -> Unit, onDismiss: () -> Unit, orientation: Orientation = Orientation.Vertical) {
	// The Cancel button gets the same onDismiss callback that is passed to the alert as its
	// dismiss handler. All three buttons share the Neutral style.
	DsAlert(onDismiss, title, ButtonConfig2(getString(CalendarText.EDIT_RECURRENT_EVENT_ONLY_THIS), ButtonStyle.Neutral, confirmThis), orientation = orientation,
		secondButton = ButtonConfig2(getString(CalendarText.ALL_EVENTS), ButtonStyle.Neutral, confirmAll),
		thirdButton = ButtonConfig2(getString(CalendarText.CANCEL), ButtonStyle.Neutral, onDismiss)
	)
}
