package calendar.resources.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * {
 *   "resources": [
 *     { ... }
 *   ]
 * }
 * */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.resources.GetAvailableResourcesResponseApiDTO")
data class GetAvailableResourcesResponseApiDTO(
    val resources: List<AvailableResourcesDTO>,
)
