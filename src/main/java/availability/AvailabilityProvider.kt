package availability

import calendar.event.CalendarEvent

/**
 * Loads the participants of an event in one role: the required attendees or the optional ones.
 */
interface AvailabilityProvider {

    suspend fun loadUsers(uid: Long, required: Requirement): List<CalendarEvent.User>

    enum class Requirement { Required, Optional }
}
