/*
 * A snapshot emitted by the holder's uiState: labelled reminders plus corporate, edit and add
 * flags, with an all-false empty starting value.
 */
package app.ui.factory

import reminder.Reminder

data class RemindersHolderUiState(
    val reminders: List<ReminderUI>,
    val isCorp: Boolean,
    val canEdit: Boolean,
    val canAdd: Boolean,
) {

    /**
     * True when any reminder exists or adding is allowed.
     */
    val showList: Boolean = reminders.isNotEmpty() || canAdd

    companion object {
        fun empty(): RemindersHolderUiState = RemindersHolderUiState(
            reminders = emptyList(),
            isCorp = false,
            canEdit = false,
            canAdd = false,
        )
    }

    data class ReminderUI(
        val label: String,
        val reminder: Reminder,
    )

}
