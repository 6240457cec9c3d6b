/*
 * Serializable request parameters for availability intervals; eventId may be null, and timeZoneId
 * goes through a custom serializer.
 */
package app.availability2

import calendar.event.CalendarEvent
import kotlinx.serialization.Serializable

@Serializable
data class AvailabilityIntervalsParams(
    val eventId: Long?,
    val intervalStart: kotlinx.datetime.Instant,
    val intervalEnd: kotlinx.datetime.Instant,
    val users: List<CalendarEvent.User>,
    @Serializable(with = TimeZoneIdSerializer::class)
    val timeZoneId: String,
)
