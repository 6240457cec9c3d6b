/*
 * Maps each calendar day to a DayCellState for drawing, and also builds local-midnight Instants
 * and counts a month's days. getDayType picks resolveSelectedDayType only when a selected day is
 * given, otherwise resolveDayType. Both test exact instant equality with today first, then read
 * the weekday in the given zone and let the holidays map override the weekend default. Because
 * matching is by equality, today, selectedDay and each dayInstant should be built the same way,
 * for example with dateToInstant.
 */
package calendar.daytype

import app.calendar.ui2.DayCellState
import daytype.DayType
import app.time3.TimeZoneUtils
import java.time.DayOfWeek
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.until

/**
 * Gives the moment of 00:00:00 local time on the date in timeZone; an invalid month or day makes
 * the LocalDateTime constructor throw.
 */
fun dateToInstant(
    year: Int,
    month: Int,
    day: Int,
    timeZone: TimeZone
): Instant =
    LocalDateTime(
        year,
        month,
        day,
        0,
        0,
        0
    ).toInstant(timeZone)

private fun resolveSelectedDayType(
    dayInstant: Instant,
    timeZone: TimeZone,
    today: Instant,
    selectedDay: Instant,
    holidays: Map<Instant, DayType>
): DayCellState {
    val day = TimeZoneUtils.toLocalTime(dayInstant, timeZone)

    // TODAY is tested first, so a selected day that is also today shows as TODAY, not SELECTED.
    return when {
        dayInstant == today -> DayCellState.TODAY // Current date
        dayInstant == selectedDay -> DayCellState.SELECTED // Selected date
        else -> when (dayInstant.toLocalDateTime(timeZone).date.dayOfWeek) {
            // On a weekend only a WEEKDAY or HOLIDAY entry changes the result; a WEEKEND entry or
            // no entry leaves DAY_OFF.
            DayOfWeek.SATURDAY, DayOfWeek.SUNDAY ->  when (holidays[day]) {
                DayType.WEEKDAY -> DayCellState.BASE // working day overrides weekend
                DayType.HOLIDAY -> DayCellState.HOLIDAY // if holiday override weekend option
                else -> DayCellState.DAY_OFF
            }
            else -> when (holidays[day]) {
                // On a weekday a WEEKEND entry is shown as HOLIDAY, the same as a HOLIDAY entry.
                DayType.HOLIDAY, DayType.WEEKEND -> DayCellState.HOLIDAY
                else -> DayCellState.BASE
            }
        }
    }
}

fun getDayType(
    dayInstant: Instant,
    timeZone: TimeZone,
    today: Instant,
    holidays: Map<Instant, DayType>,
    selectedDay: Instant? = null,
) : DayCellState =
    if (selectedDay != null) resolveSelectedDayType(
        dayInstant,
        timeZone,
        today,
        selectedDay,
        holidays
    )
    else resolveDayType(
        dayInstant,
        timeZone,
        today,
        holidays
    )

private fun resolveDayType(
    dayInstant: Instant,
    timeZone: TimeZone,
    today: Instant,
    holidays: Map<Instant, DayType>
): DayCellState {
    val day = TimeZoneUtils.toLocalTime(dayInstant, timeZone)
    return when {
        dayInstant == today -> DayCellState.TODAY // Current date
        else -> when (dayInstant.toLocalDateTime(timeZone).date.dayOfWeek) {
            DayOfWeek.SATURDAY, DayOfWeek.SUNDAY ->  when (holidays[day]) {
                DayType.WEEKDAY -> DayCellState.BASE // working day overrides weekend
                DayType.HOLIDAY -> DayCellState.HOLIDAY // if holiday override weekend option
                else -> DayCellState.DAY_OFF
            }
            else -> when (holidays[day]) {
                DayType.HOLIDAY, DayType.WEEKEND -> DayCellState.HOLIDAY
                else -> DayCellState.BASE
            }
        }
    }
}

/**
 * Counts days from the 1st up to the 1st of the next month, so month length and leap years come
 * from the library: February of a leap year gives 29.
 */
fun countDays(year: Int, month: Int): Int {
    val firstDay = LocalDate(year, month, 1)
    val nextMonth = firstDay.plus(1, DateTimeUnit.MONTH)

    return firstDay.until(nextMonth, DateTimeUnit.DAY)
}
