package events.model

import calendar.event.CalendarEvent
import calendar.event.EventAvailability
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.serialization.Serializable

/**
 * What a new event starts with when it is opened from a link or a template: every field is
 * optional, and one left null keeps what the event screen would set by itself.
 */
@Serializable
data class EventInitialModel(
    val title: String? = null,
    val description: String? = null,
    val start: Instant? = null,
    val end: Instant? = null,
    val timeZone: TimeZone? = null,
    val location: String? = null,
    val isAllDay: Boolean? = null,
    val participants: List<String>? = null,
    val othersCanView: Boolean? = null,
    val addVeltevanLink: Boolean = false,
    val isBroadcast: Boolean = false,
    val uiMarkId: Long? = null,
    val availabilityStatus: EventAvailability? = null,
    val repetitionRule: CalendarEvent.Repetition? = null,
)
