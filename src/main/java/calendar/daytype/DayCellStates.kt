package calendar.daytype

import app.calendar.ui2.DayCellState
import days.DayKind
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

/** The cell state of the day starting at [day]: selected, today, holiday or weekend, or plain. */
fun resolveDayCellState(day: Instant, zone: TimeZone, selectedDay: Instant, holidays: Map<LocalDate, DayKind>): DayCellState =
    day.dayType(zone, selectedDay, holidays)
