/*
 * Serializable request to reserve resources, given by emails, from start to end; the three
 * nullable fields default to null, so input may omit them.
 */
package calendar.resources.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.resources.ReserveResourcesRequestApiDTO")
data class ReserveResourcesRequestApiDTO(
    val reservationId: Long,
    val emails: List<String>,
    val start: String,
    val end: String,
    val exceptEventId: Long? = null,
    val instanceStartTs: String? = null,
    val repetition: RepetitionApiDTO? = null,
)
