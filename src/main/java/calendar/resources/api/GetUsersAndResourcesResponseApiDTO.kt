package calendar.resources.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * response = {
 *   "users": [
 *     { ... }
 *   ],
 *   "resources": [
 *     { ... }
 *   ],
 *   "notFound": [
 *     "String"
 *   ]
 * }
 *
 * */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.resources.GetUsersAndResourcesResponseApiDTO")
data class GetUsersAndResourcesResponseApiDTO(
    val users: List<UsersInfo>,
    val resources: List<ResourcesInfoDTO>,
    val notFound: List<String>
)
