package app.attendees

import calendar.event.CalendarEvent
import kotlinx.coroutines.flow.StateFlow

/** Loads the full list of one participant role from the server, as the network allows. */
interface FullListLoader {
    val state: StateFlow<UsersChange>
}

/** Where the full list stands: not needed for the role, loading, offline, loaded or failed. */
sealed interface UsersChange {
    data object NotRequired : UsersChange
    data object Loading : UsersChange
    data object Empty : UsersChange
    data class Loaded(val attendees: List<CalendarEvent.User>) : UsersChange
    data class Failed(val throwable: Throwable) : UsersChange
}
