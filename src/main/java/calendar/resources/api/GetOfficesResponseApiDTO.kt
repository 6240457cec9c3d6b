package calendar.resources.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * {
 *   "offices": [
 *     { ... }
 *   ]
 * }
 *
 * */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.resources.GetOfficesResponseApiDTO")
data class GetOfficesResponseApiDTO(
    val offices: List<OfficesDTO>
)
