package calendar.month

import app.time.period.CalendarDate
import days.DayKind
import calendar.weeks.weekOfYear
import java.time.DayOfWeek

private val weekendDays: Set<DayOfWeek> = setOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)

fun CalendarDate.dayTypeOf(): DayKind {
    // Saturday and Sunday count as weekend whatever day starts the week.
    return if (dayOfWeek in weekendDays) DayKind.WEEKEND else DayKind.WEEKDAY
}

fun MonthInfo.weeksOfMonth(firstDayOfTheWeek: DayOfWeek): List<WeekDays> {
    val daysInMonth = this.daysInMonth()
    // May be zero or negative. For a month starting on Wednesday with Monday-first weeks, the
    // distance is 2, so the range starts at -1.
    val dayBeforeMonthStarts = 1 - firstDate.dayOfWeek.weekdayDistance(firstDayOfTheWeek)
    // Extends the range to the end of the last week. For a 30-day month ending on Friday with
    // Monday-first weeks: 6 - 4 + 30 = 32. The range length is a multiple of 7, so every chunk is
    // a whole week.
    val dayAfterMonthEnds = 6 - lastDate.dayOfWeek.weekdayDistance(firstDayOfTheWeek) + daysInMonth
    val firstWeekNo = weekOfYear(firstDate.toEpochDays())

    val monthWeeks = (dayBeforeMonthStarts..dayAfterMonthEnds).chunked(7).mapIndexed { weekIndex, monthDays ->
        val days = monthDays.filter { it in 1..daysInMonth }.map { DayItem(atDay(it)) }
        WeekDays(weekNo = firstWeekNo + weekIndex, isFirstWeekOfTheMonth = weekIndex == 0, days = days)
    }

    return monthWeeks
}

/**
 * Number of days from `other` forward to this day, i.e. the position of this day
 * in a week whose first day is `other`.
 * For example, for `FRIDAY.weekdayDistance(MONDAY)` the result is 4.
 */
fun DayOfWeek.weekdayDistance(other: DayOfWeek): Int = (ordinal - other.ordinal + 7) % 7
