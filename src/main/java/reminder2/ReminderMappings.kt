/*
 * Turns reminder-settings choices into domain reminder values and splits reminder lists by trigger
 * kind. The filters keep either all-day or timed reminders. The extension maps turn a chosen unit,
 * interval or channel into the matching Reminder offset, duration or ReminderMethod.
 */
package reminder2

import reminder.Reminder
import reminder.ReminderChannel as ReminderMethod
import app.ui.factory.RemindersHolderUiState

/**
 * A reminder whose offset is neither trigger type is dropped in both modes, and an empty list
 * returns empty.
 */
fun List<Reminder>.filterReminders(allDay: Boolean): List<Reminder> {
    return filter { reminder ->
        if (allDay)
            reminder.offset is Reminder.Trigger.AllDayTrigger
        else
            reminder.offset is Reminder.Trigger.SimpleTrigger
    }
}

/**
 * This does the same split as filterReminders but reads the trigger from each UI item's wrapped
 * reminder.
 */
fun List<RemindersHolderUiState.ReminderUI>.filterReminderSettings(allDay: Boolean): List<RemindersHolderUiState.ReminderUI> {
    return filter { ui ->
        if (allDay)
            ui.reminder.offset is Reminder.Trigger.AllDayTrigger
        else
            ui.reminder.offset is Reminder.Trigger.SimpleTrigger
    }
}

/**
 * Every case gets minutes, but only Days and Weeks get days, so OnDay ignores it.
 */
fun AllDayUnit.toDateTrigger(minutes: Int, days: Int): Reminder.TimeOffset {
    return when (this) {
        AllDayUnit.OnDay -> Reminder.TimeOffset.OnDay(minutes)
        AllDayUnit.Days -> Reminder.TimeOffset.DaysBefore(minutes, days)
        AllDayUnit.Weeks -> Reminder.TimeOffset.WeeksBefore(minutes, days)
    }
}

/**
 * Instant ignores amount, and the other intervals wrap it unchanged, so Hours with 2 gives
 * DurationHours(2).
 */
fun ReminderInterval.toTimeDuration(amount: Int): Reminder.Duration {
    return when (this) {
        ReminderInterval.Instant -> Reminder.Duration.DurationInstant
        ReminderInterval.Minutes -> Reminder.Duration.DurationMinutes(amount)
        ReminderInterval.Hours -> Reminder.Duration.DurationHours(amount)
        ReminderInterval.Days -> Reminder.Duration.DurationDays(amount)
        ReminderInterval.Weeks -> Reminder.Duration.DurationWeeks(amount)
    }
}

/**
 * This maps the screen's channel enum to the domain one, imported as ReminderMethod, and CALDAV
 * becomes Display.
 */
fun ReminderChannel.toChannel(): ReminderMethod {
    return when (this) {
        ReminderChannel.PUSH -> ReminderMethod.Mobile
        ReminderChannel.EMAIL -> ReminderMethod.EMail
        ReminderChannel.CALDAV -> ReminderMethod.Display
        ReminderChannel.YAMB -> ReminderMethod.Yamb
        ReminderChannel.WEBPUSH -> ReminderMethod.Webpush
        ReminderChannel.YTEAM -> ReminderMethod.YTeam
    }
}
