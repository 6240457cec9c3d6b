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
        is Reminder.TimeOffset.Days -> "-${days * 1440 - minutes}m"
        is Reminder.TimeOffset.Weeks -> "-${weeks * 10080 - minutes}m"
    }
}

/**
 * Formats the offset as negative minutes before the event.
 */
fun Reminder.Duration.format(): String {
    return when (this) {
        Reminder.Duration.Instant -> "0m"
        is Reminder.Duration.Minutes -> "-${minutes}m"
        is Reminder.Duration.Hours -> "-${hours * 60}m"
        is Reminder.Duration.Days -> "-${days * 1440}m"
        is Reminder.Duration.Weeks -> "-${weeks * 10080}m"
    }
}

/**
 * A Simple and an AllDay trigger never match, even when both format as "0m".
 */
private fun sameTypeAndValue(a: Reminder.Trigger, b: Reminder.Trigger): Boolean {
    return when (a) {
        is Reminder.Trigger.Simple -> {
            b is Reminder.Trigger.Simple && a.simple.format() == b.simple.format()
        }
        is Reminder.Trigger.AllDay -> {
            b is Reminder.Trigger.AllDay && a.allDay.format() == b.allDay.format()
        }
    }
}
