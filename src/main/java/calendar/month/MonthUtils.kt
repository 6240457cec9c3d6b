/*
 * Converts between months, dates and a running month index counted from the epoch month. It also
 * gives month lengths and the list index for a month, using today when no month is given.
 */
package calendar.month

import app.time.period.CalendarDate
import calendar.daytype.countDays
import kotlinx.datetime.todayIn

fun MonthInfo.yearsSinceEpoch() = year - MonthInfo.EPOCH.year
/**
 * For example, March 1971 gives 1 * 12 + 3 - 1 = 14.
 */
fun MonthInfo.monthIndex() = yearsSinceEpoch() * 12 + month - 1
fun MonthInfo.Companion.fromMonthIndex(monthIndex: Int): MonthInfo {
    val year = EPOCH.year + monthIndex / 12
    // This is the inverse of monthIndex for non-negative indexes: 14 gives 1970 + 1 = 1971 and
    // month 1 + 2 = 3.
    val month = EPOCH.month + monthIndex % 12
    return MonthInfo(year, month)
}

fun MonthInfo.Companion.fromDate(date: CalendarDate): MonthInfo {
    return MonthInfo(date.year, date.monthNumber)
}

fun yearOfMonthIndex(monthIndex: Int) = MonthInfo.EPOCH.year + (monthIndex - 1) / 12

fun MonthInfo.daysInMonth() = countDays(year, month)
fun MonthInfo.atDay(day: Int): CalendarDate = CalendarDate(year, month, day)

/** The month list's index of [month]; no month shown yet gives the current month's. */
fun listIndexOf(month: MonthInfo?): Int =
    (month ?: MonthInfo.fromDate(kotlinx.datetime.Clock.System.todayIn(kotlinx.datetime.TimeZone.currentSystemDefault()))).monthIndex()
