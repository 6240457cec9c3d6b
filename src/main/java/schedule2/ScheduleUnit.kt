/*
 * Models a schedule's granularity as a day-based mode, a month, or a year.
 */
package schedule2

import app.schedule.ScheduleMode

sealed class ScheduleUnit {
    data class Day(
        val scheduleType: ScheduleMode,
    ) : ScheduleUnit()

    data object Month : ScheduleUnit()

    data object Year : ScheduleUnit()
}
