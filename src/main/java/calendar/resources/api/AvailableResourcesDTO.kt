/*
 * Serializable record of a resource's name, email and office id, plus an optional type and office
 * staff id.
 */
package calendar.resources.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.resources.AvailableResourcesDTO")
data class AvailableResourcesDTO(
	val name: String,
	val email: String,
	val officeId: Long,
	val type: String? = null,
	val officeStaffId: Long? = null,
)
