/*
 * Carries the inputs for changing a user's decision on one calendar event.
 */
package app.events2

import app.time.period.Instant2
import app.time.period.ZoneId
import calendar.event.CalendarEvent
import calendar.event.EventAvailability
import calendar.event.EventId

/**
 * Only eventId, decision and timeZone must be given; every other field defaults to null.
 */
data class ChangeUserDecisionParams constructor(
    val eventId: EventId,
    val privateToken: String? = null,
    val decision: CalendarEvent.Decision,
    val startTs: Instant2? = null,
    val applyToAll: Boolean? = null,
    val timeZone: ZoneId,
    val reason: String? = null,
    val availability: EventAvailability? = null,
    val notifications: List<*>? = null
)
