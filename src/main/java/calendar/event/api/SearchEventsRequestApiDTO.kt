/*
 * Serializable search request: query, prev and next must be present when decoding, while near
 * defaults to null and may be omitted.
 */
package calendar.event.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.SearchEventsRequestApiDTO")
data class SearchEventsRequestApiDTO(
        @SerialName("query") val query: String,
        @SerialName("prev") val prev: Int,
        @SerialName("next") val next: Int,
        @SerialName("near") val near: Long? = null
)
