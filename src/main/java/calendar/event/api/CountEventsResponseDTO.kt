/*
 * Response to an event count: an optional list of layer entries, which is null when the key is
 * absent.
 */
package calendar.event.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.CountEventsResponseDTO")
data class CountEventsResponseDTO(
    val layers: List<CountEventsLayerDTO>? = null,
)
