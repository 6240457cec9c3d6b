/*
 * Holds all-day events, each paired with an Int, plus a separate size count.
 */
package app.week

data class AllDayEvents(
    val events: List<Pair<Int, EventWithSpan>> = emptyList(),
    val size: Int = 0,
)
