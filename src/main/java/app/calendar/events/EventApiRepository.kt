package app.calendar.events

import app.time.period.Instant2
import contacts.UserAvailability
import kotlinx.coroutines.flow.Flow

/** The availability of people over a time range, asked from the contacts API. */
interface EventApiRepository {
    /** Emits what is known for the current emails, then again once the server answers. */
    fun loadEvents(
        eventTimeZoneId: String,
        start: Instant2,
        end: Instant2,
        allDay: Boolean,
        emails: Flow<Collection<String>>,
        takeOnlyFirst: Long?,
    ): Flow<Set<UserAvailability>>
}
