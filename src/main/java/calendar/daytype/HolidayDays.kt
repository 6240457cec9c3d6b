package calendar.daytype

import app.calendar.ui2.DayCellState
import app.time3.toLocalTime
import days.DayKind
import daytype.DayType
import daytype.toDayType
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime

/** The user's holiday map (date to kind) keyed the way [getDayType] looks days up. */
fun Map<LocalDate, DayKind>.toDayTypes(timeZone: TimeZone): Map<Instant, DayType> =
    entries.associate { (date, kind) -> date.atStartOfDayIn(timeZone).toLocalTime(timeZone) to kind.toDayType() }

/** The cell state of the day starting at this instant, today being the current date in [timeZone]. */
fun Instant.dayType(timeZone: TimeZone, selectedDay: Instant, holidays: Map<LocalDate, DayKind>): DayCellState {
    val today = Clock.System.now().toLocalDateTime(timeZone).date.atStartOfDayIn(timeZone)
    return getDayType(this, timeZone, today, holidays.toDayTypes(timeZone), selectedDay)
}
