package app.calendar.ui2

/**
 * Only Success carries data, with timed and all-day events in separate lists.
 */
sealed class EventsUiState {
    data object Loading : EventsUiState()
    data class Success(
        val currentTimeLineUi: CurrentTimeLineUi?,
        val positionedEvents: List<CalendarItem>,
        val allDayEvents: List<CalendarItem>
    ) : EventsUiState()
}
