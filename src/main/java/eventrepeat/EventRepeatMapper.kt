/*
 * Converts repeat settings between the UI model and CalendarEvent.Repetition in both directions.
 * The UI's single MONTHLY type splits into two API types chosen by monthRepeatType. Reading back
 * folds both into MONTHLY and restores monthRepeatType from the API type.
 */
package eventrepeat

import calendar.event.CalendarEvent
import kotlinx.datetime.Instant

private fun EventRepeatOptionsUi.toApiIntervalType(): CalendarEvent.RepetitionType {
    return when (intervalType) {
        EventIntervalTypeUi.DAILY -> CalendarEvent.RepetitionType.DAILY
        EventIntervalTypeUi.WEEKLY -> CalendarEvent.RepetitionType.WEEKLY
        EventIntervalTypeUi.YEARLY -> CalendarEvent.RepetitionType.YEARLY
        EventIntervalTypeUi.MONTHLY -> when (monthRepeatType) {
            EventMonthRepeatTypeUi.IN_MONTH_DATE -> CalendarEvent.RepetitionType.MONTHLY_NUMBER
            EventMonthRepeatTypeUi.IN_WEEK_DAY -> CalendarEvent.RepetitionType.MONTHLY_DAY_WEEKNO
        }
    }
}

/**
 * dueDate is sent only when isDueDateEnabled, so a stored end date is dropped while disabled. Days
 * are sent only for WEEKLY, so a MONTHLY rule with days {MONDAY} sends null.
 */
fun EventRepeatOptionsUi.toRemoteRepeat(): CalendarEvent.Repetition {
    return CalendarEvent.Repetition(
        type = toApiIntervalType(),
        each = each.toLong(),
        dueDate = if (isDueDateEnabled) endDateUtcTimestamp else null,
        days = if (intervalType == EventIntervalTypeUi.WEEKLY) days else null,
    )
}


fun CalendarEvent.RepetitionType.toDomainIntervalType(): EventIntervalTypeUi {
    return when (this) {
        CalendarEvent.RepetitionType.DAILY -> EventIntervalTypeUi.DAILY
        CalendarEvent.RepetitionType.WEEKLY -> EventIntervalTypeUi.WEEKLY
        CalendarEvent.RepetitionType.MONTHLY_NUMBER -> EventIntervalTypeUi.MONTHLY
        CalendarEvent.RepetitionType.MONTHLY_DAY_WEEKNO -> EventIntervalTypeUi.MONTHLY
        CalendarEvent.RepetitionType.YEARLY -> EventIntervalTypeUi.YEARLY
    }
}

/**
 * Missing fields fall back to defaults: a null type becomes WEEKLY, each becomes 1, and days
 * becomes empty. isDueDateEnabled is true exactly when dueDate is present.
 */
fun CalendarEvent.Repetition.toEventRepeatOptions(
    startDate: Instant,
): EventRepeatOptionsUi {
    return EventRepeatOptionsUi(
        intervalType = type?.value?.toDomainIntervalType() ?: EventIntervalTypeUi.WEEKLY,
        startDate = startDate,
        endDateUtcTimestamp = dueDate,
        each = each?.toInt() ?: 1,
        days = daysOfWeek?.toSet() ?: setOf(),
        isDueDateEnabled = dueDate != null,
        monthRepeatType = if (type?.value == CalendarEvent.RepetitionType.MONTHLY_DAY_WEEKNO) {
            EventMonthRepeatTypeUi.IN_WEEK_DAY
        } else {
            EventMonthRepeatTypeUi.IN_MONTH_DATE
        },
    )
}
