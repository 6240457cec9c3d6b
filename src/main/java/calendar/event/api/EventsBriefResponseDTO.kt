package calendar.event.api

import kotlinx.serialization.Serializable

/**
 * Contains a list of event brief info items.
 */
@Serializable
data class EventsBriefResponseDTO(
    val events: List<EventBriefDTO>
)
