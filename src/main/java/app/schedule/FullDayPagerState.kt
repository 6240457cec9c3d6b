/*
 * Holds the pager's schedule mode, menu visibility and an optional pending-change message, with
 * helpers that translate between mode names and storage keys.
 */
package app.schedule

/**
 * UI state for the full-day schedule pager.
 */
data class FullDayPagerState(
    val scheduleType: ScheduleMode,
    val isExpandedMenuVisible: Boolean,
    val showPendingEventChangeMessage: String? = null,
) {
    companion object {
        fun defaultState(): FullDayPagerState = FullDayPagerState(
            scheduleType = ScheduleMode.OneDay,
            isExpandedMenuVisible = false,
        )

        /**
         * Unknown or null names fall back to "one_day"; "List" maps to "schedule".
         */
        fun scheduleTypeToKey(type: String?): String = when (type) {
            "ThreeDays" -> "three_days"
            "FiveDays" -> "five_days"
            "SevenDays" -> "seven_days"
            "List" -> "schedule"
            else -> "one_day"
        }

        /**
         * Matches mode names such as "ThreeDays", not snake-case keys; any other string or null
         * gives OneDay.
         */
        fun scheduleTypeFromKey(key: String?): ScheduleMode = when (key) {
            "ThreeDays" -> ScheduleMode.ThreeDays
            "FiveDays" -> ScheduleMode.FiveDays
            "SevenDays" -> ScheduleMode.SevenDays
            "List" -> ScheduleMode.List
            else -> ScheduleMode.OneDay
        }
    }
}
