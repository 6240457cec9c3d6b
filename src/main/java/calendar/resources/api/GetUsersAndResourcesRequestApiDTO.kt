package calendar.resources.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * {
 *   "loginOrEmails": "String"
 * }
 * */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.resources.GetUsersAndResourcesRequestApiDTO")
data class GetUsersAndResourcesRequestApiDTO(
    val loginOrEmails: String,
)
