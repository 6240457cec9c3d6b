package calendar.resources.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * {
 *   "part": "String"
 * }
 * */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.resources.GetLocationsRequestApiDTO")
data class GetLocationsRequestApiDTO(
    val part: String,
)
