/*
 * Serializable response that wraps a list of ResourceAvailabilitiesDTO records under the key
 * subjectAvailabilities.
 */
package calendar.resources.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.resources.ReserveResourcesResponseApiDTO")
data class ReserveResourcesResponseApiDTO(
    val subjectAvailabilities: List<ResourceAvailabilitiesDTO>
)
