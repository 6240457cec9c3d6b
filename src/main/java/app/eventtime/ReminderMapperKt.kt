package app.eventtime

import app.localization.MonthSymbols
import app.ui.factory.ComponentFactory
import app.ui.factory.RemindersHolder
import calendar.event.CalendarEventNotification
import calendar.event.CalendarEventNotificationOffset
import calendar.event.Duration
import calendar.event.TimeOffset
import di.ServiceContainer
import quanotor.QuanoTor
import report.NotificationsReportUseCase
import reminder.Reminder
import reminder.ReminderChannel

/**
 * Dependencies are read by position: component1 to component5 fill reminders, edit permission,
 * all-day flag, scope and corp flow. MonthSymbols and the report use case are fetched from the
 * root scope each time a holder is built.
 */
fun ServiceContainer.createDependencyFactory(
    isCorp: Boolean = false,
): ComponentFactory {
    return ComponentFactory { dependencies ->
        RemindersHolder(
            innerReminders = dependencies.component1(),
            notificationsCanEdit = dependencies.component2(),
            isAllDay = dependencies.component3(),
            viewModelScope = dependencies.component4(),
            isCorpFlow = dependencies.component5(),
            monthSymbols = this.scopeRegistry().rootScope()
                .get(MonthSymbols::class, null, null) as MonthSymbols,
            isCorp = isCorp,
            reportSender = this.scopeRegistry().rootScope()
                .get(NotificationsReportUseCase::class, null, null) as NotificationsReportUseCase,
        )
    }
}

fun CalendarEventNotification.toReminderUi(): Reminder {
    // A missing channel value is treated as email, so every reminder gets a channel.
    val notificationType = when (channel.value) {
        null,
        CalendarEventNotification.Type.EMAIL,
        -> ReminderChannel.EMail

        CalendarEventNotification.Type.MOBILE -> ReminderChannel.Mobile
        CalendarEventNotification.Type.DISPLAY -> ReminderChannel.Display
        CalendarEventNotification.Type.YAMB -> ReminderChannel.Yamb
        CalendarEventNotification.Type.WEBPUSH -> ReminderChannel.Webpush
        CalendarEventNotification.Type.YTEAM -> ReminderChannel.YTeam

    }

    // The field names differ between the models: OnDay reads minutes3, DaysOffset minutes2 and
    // WeeksOffset minutes4, and each becomes the reminder's amount. These when expressions have no
    // else branch, so a new subtype will not compile until it is mapped.
    val type = when (val offset = offset) {
        is CalendarEventNotificationOffset.Simple -> Reminder.Offset.Simple(
            amount = when (val duration = offset.simple) {
                is Duration.Days -> Reminder.Duration.DurationDays(duration.days)
                is Duration.Hours -> Reminder.Duration.DurationHours(duration.hours)
                is Duration.Instant2 -> Reminder.Duration.DurationInstant
                is Duration.Minutes -> Reminder.Duration.DurationMinutes(duration.minutes)
                is Duration.Weeks -> Reminder.Duration.DurationWeeks(duration.weeks)
            },
        )

        is CalendarEventNotificationOffset.AllDay -> Reminder.Offset.AllDay(
            amount = when (val timeOffset = offset.allDay) {
                is TimeOffset.OnDay -> Reminder.TimeOffset.OnDay(
                    amount = timeOffset.minutes3,
                )

                is TimeOffset.DaysOffset -> Reminder.TimeOffset.DaysBefore(
                    days = timeOffset.days,
                    amount = timeOffset.minutes2,
                )

                is TimeOffset.WeeksOffset -> Reminder.TimeOffset.WeeksBefore(
                    amount = timeOffset.minutes4,
                    weeks = timeOffset.weeks,
                )
            },
        )
    }

    return Reminder(
        channel = notificationType,
        offset = type,
    )
}

/**
 * This is the inverse of toReminderUi. A round trip keeps everything, except that a null channel
 * comes back as EMAIL.
 */
fun Reminder.toReminderModel(): CalendarEventNotification {
    val type = when (channel) {
        ReminderChannel.EMail -> CalendarEventNotification.Type.EMAIL
        ReminderChannel.Mobile -> CalendarEventNotification.Type.MOBILE
        ReminderChannel.Display -> CalendarEventNotification.Type.DISPLAY
        ReminderChannel.Yamb -> CalendarEventNotification.Type.YAMB
        ReminderChannel.Webpush -> CalendarEventNotification.Type.WEBPUSH
        ReminderChannel.YTeam -> CalendarEventNotification.Type.YTEAM
    }

    // OnDay, DaysBefore and WeeksBefore put their amount back into minutes3, minutes2 and minutes4
    // respectively.
    val offset = when (val trigger = offset) {
        is Reminder.Offset.Simple -> CalendarEventNotificationOffset.Simple(
            simple = when (val amount = trigger.amount) {
                is Reminder.Duration.DurationDays -> Duration.Days(amount.days)
                is Reminder.Duration.DurationHours -> Duration.Hours(amount.hours)
                is Reminder.Duration.DurationInstant -> Duration.Instant2
                is Reminder.Duration.DurationMinutes -> Duration.Minutes(amount.minutes)
                is Reminder.Duration.DurationWeeks -> Duration.Weeks(amount.weeks)
            },
        )

        is Reminder.Offset.AllDay -> CalendarEventNotificationOffset.AllDay(
            allDay = when (val amount = trigger.amount) {
                is Reminder.TimeOffset.OnDay -> TimeOffset.OnDay(amount.amount)
                is Reminder.TimeOffset.DaysBefore -> TimeOffset.DaysOffset(
                    days = amount.days,
                    minutes2 = amount.amount,
                )

                is Reminder.TimeOffset.WeeksBefore -> TimeOffset.WeeksOffset(
                    weeks = amount.weeks,
                    minutes4 = amount.amount,
                )
            },
        )
    }

    return CalendarEventNotification(
        channel = QuanoTor.Value(
            type = type,
            raw = type.name,
        ),
        offset = offset,
    )
}
