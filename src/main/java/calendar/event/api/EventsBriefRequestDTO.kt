package calendar.event.api

import kotlinx.serialization.Serializable

/**
 * Contains event IDs to get brief info for.
 */
@Serializable
data class EventsBriefRequestDTO(
    val eventIds: List<Long>
)
