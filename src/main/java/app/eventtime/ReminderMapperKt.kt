/*
 * Converts event notifications between the calendar model and the UI Reminder, and supplies a
 * Koin-backed factory for RemindersHolder. toReminderUi maps the channel and then the offset,
 * where a Simple offset carries a duration and an AllDay offset carries a time offset.
 * toReminderModel reverses both steps branch by branch, so a round trip keeps channel and offset.
 * The exception is a null channel, which returns as EMAIL.
 */
package app.eventtime

import app.localization.MonthSymbols
import app.ui.factory.ComponentFactory
import app.ui.factory.RemindersHolder
import calendar.event.CalendarEventNotification
import calendar.event.CalendarEventNotificationOffset
import calendar.event.Duration
import calendar.event.TimeOffset
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import quanotor.QuanoTor
import report.NotificationsReportUseCase
import reminder.Reminder
import reminder.ReminderChannel

/**
 * The returned factory reads its dependencies by position. The first five must be, in order, the
 * reminders flow, the can-edit flow, the all-day flow, the view-model scope and the corp flow. The
 * flow casts check only the Flow type at runtime, not the element type. MonthSymbols and
 * NotificationsReportUseCase are fetched from this Koin instance each time the factory runs.
 */
fun Koin.createDependencyFactory(
    isCorp: Boolean = false,
): ComponentFactory {
    // Inside this lambda, this still refers to the Koin receiver, which is why the two get calls
    // resolve against it.
    return ComponentFactory { dependencies ->
        RemindersHolder(
            innerReminders = dependencies.component1() as Flow<List<Reminder>>,
            notificationsCanEdit = dependencies.component2() as Flow<Boolean>,
            isAllDay = dependencies.component3() as Flow<Boolean>,
            viewModelScope = dependencies.component4(),
            isCorpFlow = dependencies.component5() as Flow<Boolean>,
            translationsUseCase = this
                .get<Any>(MonthSymbols::class, null, null) as MonthSymbols,
            isCorp = isCorp,
            notificationsReportUseCase = this
                .get<Any>(NotificationsReportUseCase::class, null, null) as NotificationsReportUseCase,
        )
    }
}

/**
 * Builds a UI reminder by mapping the channel and the offset independently of each other.
 */
fun CalendarEventNotification.toReminderUi(): Reminder {
    // A missing channel value falls back to e-mail, just like an explicit EMAIL; every other type
    // maps one to one.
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

    // Each offset's minutes become the reminder's time of day. These when expressions have no
    // else branch, so a new subtype will not compile until it is mapped.
    val type = when (val offset = offset) {
        is CalendarEventNotificationOffset.Simple -> Reminder.Trigger.SimpleTrigger(
            amount = when (val duration = offset.simple) {
                is Duration.Days -> Reminder.Duration.DurationDays(duration.days)
                is Duration.Hours -> Reminder.Duration.DurationHours(duration.hours)
                is Duration.Instant -> Reminder.Duration.DurationInstant
                is Duration.Minutes -> Reminder.Duration.DurationMinutes(duration.minutes)
                is Duration.Weeks -> Reminder.Duration.DurationWeeks(duration.weeks)
            },
        )

        is CalendarEventNotificationOffset.AllDay -> Reminder.Trigger.AllDayTrigger(
            amount = when (val timeOffset = offset.allDay) {
                is TimeOffset.OnDay -> Reminder.TimeOffset.OnDay(
                    minutes = timeOffset.minutes,
                )

                is TimeOffset.DaysOffset -> Reminder.TimeOffset.DaysBefore(
                    days = timeOffset.days,
                    minutes = timeOffset.minutes,
                )

                is TimeOffset.WeeksOffset -> Reminder.TimeOffset.WeeksBefore(
                    minutes = timeOffset.minutes,
                    weeks = timeOffset.weeks,
                )
            },
        )
    }

    // For example, an AllDay DaysOffset of 1 day and 540 minutes yields an AllDayTrigger holding
    // DaysBefore(days = 1, minutes = 540), paired with the mapped channel.
    return Reminder(
        type = notificationType,
        offset = type,
    )
}

/**
 * Mirrors toReminderUi. There is no null case here, so every produced notification carries a
 * concrete channel.
 */
fun Reminder.toReminderModel(): CalendarEventNotification {
    // Used as an expression over ReminderChannel, so this when must stay exhaustive; a new channel
    // will not compile until it is mapped.
    val type = when (type) {
        ReminderChannel.EMail -> CalendarEventNotification.Type.EMAIL
        ReminderChannel.Mobile -> CalendarEventNotification.Type.MOBILE
        ReminderChannel.Display -> CalendarEventNotification.Type.DISPLAY
        ReminderChannel.Yamb -> CalendarEventNotification.Type.YAMB
        ReminderChannel.Webpush -> CalendarEventNotification.Type.WEBPUSH
        ReminderChannel.YTeam -> CalendarEventNotification.Type.YTEAM
    }

    // OnDay, DaysBefore and WeeksBefore put their minutes back into the model's minutes.
    val offset = when (val trigger = offset) {
        is Reminder.Trigger.SimpleTrigger -> CalendarEventNotificationOffset.Simple(
            simple = when (val amount = trigger.amount) {
                is Reminder.Duration.DurationDays -> Duration.Days(amount.days)
                is Reminder.Duration.DurationHours -> Duration.Hours(amount.hours)
                is Reminder.Duration.DurationInstant -> Duration.Instant
                is Reminder.Duration.DurationMinutes -> Duration.Minutes(amount.minutes)
                is Reminder.Duration.DurationWeeks -> Duration.Weeks(amount.weeks)
            },
        )

        is Reminder.Trigger.AllDayTrigger -> CalendarEventNotificationOffset.AllDay(
            allDay = when (val amount = trigger.amount) {
                is Reminder.TimeOffset.OnDay -> TimeOffset.OnDay(amount.minutes)
                is Reminder.TimeOffset.DaysBefore -> TimeOffset.DaysOffset(
                    days = amount.days,
                    minutes = amount.minutes,
                )

                is Reminder.TimeOffset.WeeksBefore -> TimeOffset.WeeksOffset(
                    weeks = amount.weeks,
                    minutes = amount.minutes,
                )
            },
        )
    }

    // rawKey is the enum constant's name, so the key always matches the value; for example, Mobile
    // yields MOBILE with rawKey "MOBILE".
    return CalendarEventNotification(
        channel = QuanoTor.Value(
            value = type,
            rawKey = type.name,
        ),
        offset = offset,
    )
}
