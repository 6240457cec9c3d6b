/*
 * Builds a suspend handler for view-model UI events that acts on reminder updates and does nothing
 * for any other event type.
 */
package notifications

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import reminder.Reminder
import kotlinx.coroutines.CoroutineScope
import reminder2.ReminderViewModel

// Passes updated reminders on, then closes the sheet.
@OptIn(ExperimentalMaterial3Api::class)
internal fun ReminderEventCollector(
    onUpdate: (List<Reminder>) -> Unit,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
): suspend (ReminderViewModel.UiEvent) -> Unit = { event ->
    when (event) {
        is ReminderViewModel.UiEvent.RemindersUpdated -> {
            // onUpdate runs first and returns before saveAndClose is started, so reordering these
            // would begin closing before the caller holds the new list.
            onUpdate(event.reminder)
            scope.saveAndClose(sheetState, onDismiss)
        }
    }
}
