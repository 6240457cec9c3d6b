/*
 * Shows the availability status as a read-only list row: the status icon in the start slot, the
 * status label as one line of text, and no click action or trailing content. For screen readers,
 * the text's own semantics are replaced with one description that puts the status value first and
 * the generic status label after it.
 */
package calendar.event.status

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import ui.atoms.DsListItem
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot
import calendar.ui.core.getString
import app.design.compose.DesignSystem
import app.strings.CalendarText
import app.util3.AvailabilityStatus

@Composable
fun ViewingAvailabilityStatus(
    status: AvailabilityStatus,
    modifier: Modifier = Modifier,
) {
    // A null label and a null onClick leave the row with no label and nothing to do on tap.
    DsListItem(
        label = null,
        onClick = null,
        startSlot = StartSlot.Icon(status.statusIcon()),
        modifier = modifier,
        endSlot = TrailingSlot.None,
        centralContent = {
            val statusLabel = getString(CalendarText.STATUS)
            val statusCodeLabel = getString(status.statusLabelKey())
            val typography = DesignSystem.typography.dsInfoLabel
            val textColor = DesignSystem.color.textPrimary

            // Accessibility: replace the text's semantics with a single "value. label" description
            val semantics = Modifier.fillMaxWidth().clearAndSetSemantics {
                // If the status label resolves to "Busy" and CalendarText.STATUS resolves to
                // "Status", this sets "Busy. Status", and screen readers read that instead of the
                // visible text alone.
                contentDescription = "$statusCodeLabel. $statusLabel"
            }

            Text(
                text = statusCodeLabel,
                modifier = semantics,
                style = typography,
                color = textColor,
                maxLines = 1,
            )
        },
    )
}
