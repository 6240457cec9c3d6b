/*
 * Maps each schedule mode to its snake-case storage key.
 */
package app.schedule

/**
 * Month has its own key, "month".
 */
internal fun ScheduleMode.toKey(): String = when (this) {
    ScheduleMode.OneDay -> "one_day"
    ScheduleMode.ThreeDays -> "three_days"
    ScheduleMode.FiveDays -> "five_days"
    ScheduleMode.SevenDays -> "seven_days"
    ScheduleMode.List -> "schedule"
    ScheduleMode.Month -> "month"
}
