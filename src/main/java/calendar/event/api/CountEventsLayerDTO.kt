/*
 * Serializable record pairing an optional id and color with string-keyed integer counts; every
 * field defaults to null, so any of them may be omitted.
 */
package calendar.event.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.CountEventsLayerDTO")
data class CountEventsLayerDTO(
        @SerialName("id") val id: Long? = null,
        @SerialName("color") val color: String? = null,
        @SerialName("counts") val counts: Map<String, Int>? = null
)
