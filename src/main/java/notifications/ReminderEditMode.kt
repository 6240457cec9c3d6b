/*
 * Tells the reminder editor whether it is creating a reminder or changing one, along with the
 * reminders already present and the all-day and isCorp flags.
 */
package notifications

import reminder.Reminder

sealed class ReminderEditMode(
    open val existingReminders: List<Reminder>,
    open val isAllDay: Boolean,
    open val isCorp: Boolean
) {
    data class Create(
        override val existingReminders: List<Reminder>,
        override val isAllDay: Boolean,
        override val isCorp: Boolean,
    ) : ReminderEditMode(existingReminders, isAllDay, isCorp)

    /**
     * Only Edit carries the reminder being changed, so code must check which case it holds before
     * reading that reminder.
     */
    data class Edit(
        override val existingReminders: List<Reminder>,
        override val isAllDay: Boolean,
        override val isCorp: Boolean,
        val reminder: Reminder,
    ) : ReminderEditMode(existingReminders, isAllDay, isCorp)
}
