/*
 * Serializable event lookup request; every field is optional, defaulting to null when absent.
 */
package calendar.event.api

import kotlinx.serialization.Serializable

@Serializable
data class GetEventRequestApiDTO(
    val eventId: Long? = null,
    val layerId: String? = null,
    val tz: String? = null,
    val instanceStartTs: String? = null,
    val recurrenceAsOccurrence: Boolean? = null
)
