/*
 * Pairs an optional marker colour with a rounding shape for one event day.
 */
package app.calendar.month

data class MonthEventDayUi(
    val color: String?,
    val shape: RoundingPolicy
)
