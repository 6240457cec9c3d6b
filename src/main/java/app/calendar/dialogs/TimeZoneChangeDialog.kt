package app.calendar.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.calendar.resources.localizedString
import app.calendar.strings.StringKey

/** Asks whether the calendar should switch to the device's new time zone, written as [timeZone]. */
@Composable
fun TimeZoneChangeDialog(
    timeZone: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(localizedString(StringKey.TIME_ZONE_CHANGED_TITLE)) },
        text = { Text(localizedString(StringKey.TIME_ZONE_CHANGED_TEXT, timeZone)) },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(localizedString(StringKey.TIME_ZONE_SWITCH)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(localizedString(StringKey.TIME_ZONE_KEEP)) }
        },
    )
}
