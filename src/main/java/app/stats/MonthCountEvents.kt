/*
 * Pairs a private MonthInfo and an optional color with a Long count for each date.
 */
package app.stats

import calendar.month.MonthInfo

data class MonthCountEvents constructor(
    private val monthInfo: MonthInfo,
    val color: String?,
    val daysCount: Map<kotlinx.datetime.LocalDate, Long>
)
