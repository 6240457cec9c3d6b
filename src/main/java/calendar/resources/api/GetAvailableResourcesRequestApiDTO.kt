/*
 * Serializable query for resources available between start and end, both kept as strings; every
 * other field is optional and defaults to null.
 */
package calendar.resources.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.resources.GetAvailableResourcesRequestApiDTO")
data class GetAvailableResourcesRequestApiDTO(
	val start: String,
	val end: String,
	val query: String? = null,
	val filter: String? = null,
	val officeId: Long? = null,
	val exceptEventId: Long? = null,
	val instanceStartTs: String? = null,
	val repetition: RepetitionApiDTO? = null,
)
