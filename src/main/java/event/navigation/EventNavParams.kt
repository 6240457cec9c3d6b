/*
 * Serializable bundle of optional event navigation arguments; every field defaults to null, so
 * callers set only the values that apply.
 */
package event.navigation

import calendar.event.CalendarEvent
import events.model.EventInitialModel
import kotlinx.serialization.Serializable

@Serializable
data class EventNavParams(
    val eventId: Long? = null, val layerId: Long? = null, val uid: Long? = null,
    val decision: CalendarEvent.Decision? = null,
    val instanceStartTs: Long? = null, val eventStartTime: Long? = null,
    val applyToFuture: Boolean? = null,
    val initialModel: EventInitialModel? = null,
)
