/*
 * Maps a schedule unit to a fixed string parameter value, giving each day-based mode its own
 * token.
 */
package schedule2

import app.schedule.ScheduleMode

fun ScheduleUnit.toParamValue(): String =
    when (this) {
        is ScheduleUnit.Day ->
            when (scheduleType) {
                ScheduleMode.OneDay -> "one_day"
                ScheduleMode.ThreeDays -> "three_days"
                ScheduleMode.FiveDays -> "five_days"
                ScheduleMode.SevenDays -> "seven_days"
                ScheduleMode.List -> "schedule"
                // A Day holding ScheduleMode.Month has no token and throws.
                ScheduleMode.Month -> throw IllegalStateException()
            }

        ScheduleUnit.Month -> "month"
        ScheduleUnit.Year -> "year"
    }
