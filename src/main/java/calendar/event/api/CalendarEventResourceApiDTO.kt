/*
 * Serializable pairing of an office ID with its resource info.
 */
package calendar.event.api

import kotlinx.serialization.Serializable

@Serializable
data class CalendarEventResourceApiDTO(
    val officeId: Long,
    val resource: ResourcesInfoDTO,
)
