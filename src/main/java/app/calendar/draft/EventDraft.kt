package app.calendar.draft

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

/** A new event as far as it is filled in before the editor opens. */
data class EventDraft(
    val calendar: Calendar? = null,
    val title: String? = null,
    val description: String? = null,
    val location: String? = null,
    val startTime: EventStartTime? = null,
    val isAllDay: Boolean = false,
    val color: String? = null,
) {
    /** The calendar (layer) the event goes into. */
    data class Calendar(val id: Long, val name: String?)
}

/** The start of a drafted event, with the zone it was picked in. */
data class EventStartTime(val epochMillis: Long, val timeZone: TimeZone) {
    companion object {
        fun from(instant: Instant, timeZone: TimeZone): EventStartTime =
            EventStartTime(instant.toEpochMilliseconds(), timeZone)
    }
}
