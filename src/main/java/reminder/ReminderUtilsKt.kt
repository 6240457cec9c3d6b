/*
 * Compares and hashes reminder triggers through their formatted minute strings. equalTypes
 * delegates to sameTypeAndValue, which requires the same Trigger subclass and equal format()
 * output. Because of this, DurationHours(1) equals DurationMinutes(60), since both format as
 * "-60m". Reminder.equals and Reminder.hashCode rely on these strings.
 */
package reminder

internal infix fun Reminder.Trigger.equalTypes(other: Reminder.Trigger): Boolean {
    return sameTypeAndValue(this, other)
}

/**
 * Formats the offset in minutes, negative when before the event day.
 */
fun Reminder.TimeOffset.format(): String {
    return when (this) {
        is Reminder.TimeOffset.OnDay -> "${minutes}m"
        is Reminder.TimeOffset.DaysBefore -> "-${days * 1440 - minutes}m"
        is Reminder.TimeOffset.WeeksBefore -> "-${weeks * 10080 - minutes}m"
    }
}

/**
 * Formats the offset as negative minutes before the event.
 */
fun Reminder.Duration.format(): String {
    return when (this) {
        // A zero offset has no sign, unlike the other cases.
        Reminder.Duration.DurationInstant -> "0m"
        is Reminder.Duration.DurationMinutes -> "-${minutes}m"
        is Reminder.Duration.DurationHours -> "-${hours * 60}m"
        is Reminder.Duration.DurationDays -> "-${days * 1440}m"
        is Reminder.Duration.DurationWeeks -> "-${weeks * 10080}m"
    }
}

private fun sameTypeAndValue(a: Reminder.Trigger, b: Reminder.Trigger): Boolean {
    return when (a) {
        is Reminder.Trigger.SimpleTrigger -> {
            b is Reminder.Trigger.SimpleTrigger && a.amount.format() == b.amount.format()
        }
        is Reminder.Trigger.AllDayTrigger -> {
            b is Reminder.Trigger.AllDayTrigger && a.amount.format() == b.amount.format()
        }
    }
}
