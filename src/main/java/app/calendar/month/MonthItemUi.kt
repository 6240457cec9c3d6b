/*
 * Groups a month's info and day items with per-date event markers, which default to empty.
 */
package app.calendar.month

import app.time.period.CalendarDate
import app.calendar.ui2.DayItemUi
import calendar.month.MonthInfo

data class MonthItemUi(
    val monthInfo: MonthInfo,
    val days: List<DayItemUi>,
    val eventDays: Map<CalendarDate, MonthEventDayUi> = emptyMap(),
    val isCurrentMonth: Boolean = false
)
