/*
 * Holds the optional inputs for opening an event screen as a kotlinx-serializable value; each
 * field defaults to null, so callers set only what applies.
 */
package app.util3

import calendar.event.CalendarEvent
import calendar.event.EventId
import events.model.EventInitialModel
import app.time.period.Instant2
import kotlinx.serialization.Serializable

@Serializable
data class EventScreenParams(
    val eventId: EventId? = null,
    val layerId: Long? = null,
    val uid: Long? = null,
    val decision: CalendarEvent.Decision? = null,
    val eventStartTime: Instant2? = null,
    val applyToFuture: Boolean? = null,
    val initialModel: EventInitialModel? = null
)
