/*
 * Shows an event's reminders as one list row with a notification icon and no trailing element. The
 * row reads the holder's UI state and keeps only the reminders that filterReminderSettings accepts
 * for the all-day flag. It then stacks one neutral tag per kept reminder. No row is drawn when the
 * filter leaves nothing, and the row redraws whenever the holder's state emits.
 */
package notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import app.design.compose.DesignSystem
import app.icons.DsIcons
import app.icons6.NotificationOutlineMd
import app.ui.factory.RemindersHolder
import avatar3.dsTag
import avatar3.TagVariant
import reminder2.filterReminderSettings
import ui.atoms.DsListItem
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot

@Composable
public fun ViewingNotifications(
    holder: RemindersHolder,
    isAllDay: Boolean,
    modifier: Modifier = Modifier
) {
    // Collecting the state flow through the delegate makes this composable recompose on every new
    // state value.
    val uiState by holder.uiState.collectAsState()
    // Filtering runs again on each recomposition. For example, four reminders of which the filter
    // keeps two give two tags.
    val reminders = uiState.reminders.filterReminderSettings(isAllDay)

    // With nothing left after filtering, no list item is emitted at all, not even the icon.
    if (reminders.isEmpty()) return

    DsListItem(
        null,
        startSlot = StartSlot.Icon(
            painter = rememberVectorPainter(
                DsIcons.NotificationOutlineMd
            ),
        ),
        endSlot = TrailingSlot.None,
        centralContent = {
            Column(
                verticalArrangement = Arrangement.spacedBy(DesignSystem.opacity.itemSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                // Each reminder gets its own full-width box, so every tag sits left-aligned on its
                // own line in the column.
                reminders.forEach { reminder ->
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        // All tags share the test tag REMINDER, so UI tests can find every
                        // reminder and count the matches.
                        dsTag(
                            label = reminder.label,
                            variant = TagVariant.Neutral,
                            modifier = Modifier.testTag("REMINDER"),
                        )
                    }
                }
            }
        },
        modifier = modifier,
    )
}
