package participants.ui

import androidx.compose.runtime.Composable
import ui.atoms.ButtonConfig2
import ui.atoms.ButtonStyle
import ui.atoms.DsAlert
import calendar.ui.core.getString
import app.strings.CalendarText

@Composable
internal fun DismissAlertDialog(
    title: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // onDismiss is passed by position as the first argument. NO is the neutral button and
    // YES the brand button.
    DsAlert(
        onDismiss,
        title = title,
        firstButton = ButtonConfig2(title = CalendarText.NO.getString(), style = ButtonStyle.Neutral, onCancel),
        secondButton = ButtonConfig2(title = CalendarText.YES.getString(), style = ButtonStyle.Brand, onConfirm)
    )
}
