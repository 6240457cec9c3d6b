package participants.ui

import androidx.compose.runtime.Composable
import ui.atoms.ButtonConfig2
import ui.atoms.ButtonStyle
import ui.atoms.DsAlert
import resources.getString
import app.strings.CalendarText

@Composable
internal fun showDismissAlertDialog(
    title: String,
    onNegativeClick: () -> Unit,
    onPositiveClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // onDismissRequest is passed by position as the first argument. NO is the neutral button and
    // YES the brand button.
    DsAlert(
        onDismissRequest,
        title = title,
        negative = ButtonConfig2(text = CalendarText.NO.getString(), style = ButtonStyle.Neutral, onNegativeClick),
        positive = ButtonConfig2(text = CalendarText.YES.getString(), style = ButtonStyle.Brand, onPositiveClick)
    )
}
