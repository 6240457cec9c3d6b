/*
 * Maps each replay type to a fixed snake_case key; the exhaustive when makes any new type need its
 * own key.
 */
package app.lordania

import app.lordania.ReplayTypeSection.ReplayType.*

fun ReplayTypeSection.ReplayType.toKey(): String {
    return when (this) {
        NotRepeat -> "not_repeat"
        EveryDay -> "every_day"
        EveryWorkDay -> "every_work_day"
        EveryWeek -> "every_week"
        Every2Weeks -> "every_2_weeks"
        EveryMonth -> "every_month"
        Custom -> "custom"
    }
}
