package app.calendar.ui2

/**
 * Only Content carries data: the time line (today only), the timed events laid out per overlap
 * group, and the all-day events.
 */
sealed class EventsUiState {
    data object Loading : EventsUiState()
    data class Content(
        val timeIndicator: CurrentTimeLineUi?,
        val events: List<List<PositionedEvent>>,
        val allDayEvents: List<CalendarItem>
    ) : EventsUiState()
}
