package app.reminders.util

import reminder.Reminder

/** The reminders that fit the event: all-day offsets for an all-day event, timed ones otherwise. */
fun remindersFor(reminders: List<Reminder>, isAllDay: Boolean): List<Reminder> =
    reminders.filter { (it.offset is Reminder.Trigger.AllDayTrigger) == isAllDay }
