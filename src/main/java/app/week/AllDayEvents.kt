package app.week

/**
 * size is set separately from events; defaults mean no all-day events.
 */
data class AllDayEvents(
    val events: List<EventListItems> = emptyList(),
    val size: Int = 0,
)
