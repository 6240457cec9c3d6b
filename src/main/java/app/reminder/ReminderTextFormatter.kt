/*
 * Builds the localized, mostly lowercase text for one reminder: a phrase for when it fires, a
 * comma, and the channel name. Phrase templates come from MonthSymbols by ReminderText key and are
 * filled with counts and formatted minutes. All-day reminders describe a time of day plus a day or
 * week count, and timed reminders describe a duration before the event. A trigger of the wrong
 * kind falls back to the on-day or instant case.
 */
package app.reminder

import app.localization.MonthSymbols
import app.reminder.Formatting.format
import app.reminder.Formatting.formatMinutes
import reminder.Reminder
import reminder.ReminderChannel

object ReminderTextFormatter {
    /**
     * DaysBefore and WeeksBefore pick their template with the count and fill it with the formatted
     * minutes and then the count, while OnDay fills only the minutes. The result is not lowercased
     * here.
     */
    private fun allDayText(translations: MonthSymbols,time :Reminder.TimeOffset ) = when (time) {
        is Reminder.TimeOffset.OnDay -> format(
            translations.getSymbol(ReminderText.ALL_DAY_REMIND_DAY_TO_DAY),
            formatMinutes(time.minutes)
        )

        is Reminder.TimeOffset.DaysBefore -> format(
            translations.getSymbolAt(ReminderText.ALL_DAY_REMIND_IN_DAY, time.days),
            formatMinutes(time.minutes), time.days
        )

        is Reminder.TimeOffset.WeeksBefore -> format(
            translations.getSymbolAt(ReminderText.ALL_DAY_REMIND_IN_WEEK, time.weeks),
            formatMinutes(time.minutes), time.weeks
        )
    }

    private fun offsetText(translations: MonthSymbols, duration: Reminder.Duration) =
        if (duration is Reminder.Duration.DurationInstant) {
            translations.getSymbol(ReminderText.REMINDER_REMIND_INSTANT).lowercase()
        } else {
            val key = when (duration) {
                is Reminder.Duration.DurationDays -> ReminderText.REMIND_IN_DAYS
                is Reminder.Duration.DurationHours -> ReminderText.REMIND_IN_HOURS
                is Reminder.Duration.DurationMinutes -> ReminderText.REMIND_IN_MINUTES
                is Reminder.Duration.DurationWeeks -> ReminderText.REMIND_IN_WEEKS
                else -> throw NoWhenBranchMatchedException()
            }
            // The template is filled by plain replacement of "%s" with the amount. For
            // DurationMinutes with amount 15, each "%s" becomes "15", and then the whole text is
            // lowercased.
            translations.getSymbolAt(key, duration.amount)
                .replace("%s", duration.amount.toString())
                .lowercase()
        }

    /**
     * Every ReminderChannel value maps to its own text key, so a new channel needs a branch here.
     */
    private fun channelName(translations: MonthSymbols,channel: ReminderChannel) = translations.getSymbol(when (channel) {
        ReminderChannel.EMail -> ReminderText.REMINDER_CHANNEL_EMAIL
        ReminderChannel.Mobile -> ReminderText.REMINDER_CHANNEL_PUSH
        ReminderChannel.Display -> ReminderText.REMINDER_CHANNEL_DISPLAY
        ReminderChannel.Yamb -> ReminderText.REMINDER_CHANNEL_YAMB
        ReminderChannel.Webpush -> ReminderText.REMINDER_CHANNEL_WEBPUSH
        ReminderChannel.YTeam -> ReminderText.REMINDER_CHANNEL_YTEAM
    }).lowercase()

    /**
     * For a timed reminder with a 15-minute trigger on the email channel, the result is the
     * lowercased minutes phrase, then ", ", then the lowercased email channel name.
     */
    fun format(translations: MonthSymbols,reminder: Reminder, allDay: Boolean): String {
        // Leading space separates the channel name from the comma
        val channel = " ${this.channelName(translations,reminder.type)}"
        return if (allDay) {
            // A missing trigger, or one that is not an AllDayTrigger, is treated as a default
            // OnDay offset.
            val time = (reminder.offset as? Reminder.Trigger.AllDayTrigger)?.amount
                ?: Reminder.TimeOffset.OnDay()
            return "${allDayText(translations = translations,time)},$channel"
        } else {
            // A trigger that is not a SimpleTrigger is described as instant.
            val time = (reminder.offset as? Reminder.Trigger.SimpleTrigger)?.amount
                ?: Reminder.Duration.DurationInstant
            "${offsetText(translations, time)},$channel"
        }
    }
}
