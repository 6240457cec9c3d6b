/*
 * One pager entry: a day number, its instant and a semantic label.
 */
package app.calendar

import kotlinx.datetime.Instant

data class DayPagerDayItemUi(
    val day: Int,
    val instant: Instant,
    val semanticLabel: String,
)
