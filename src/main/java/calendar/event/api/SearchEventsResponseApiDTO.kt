/*
 * Holds the found events and two flags read from the has_next and has_prev keys; none of the three
 * fields has a default, so each must be present.
 */
package calendar.event.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.SearchEventsResponseApiDTO")
data class SearchEventsResponseApiDTO(
    val events: List<CalendarSearchEventApiDTO>,
    @SerialName("has_next") val hasNext: Boolean,
    @SerialName("has_prev") val hasPrev: Boolean,
)
