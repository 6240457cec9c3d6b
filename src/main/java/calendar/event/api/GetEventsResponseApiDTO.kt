/*
 * Serializable response carrying the fetched events and a lastUpdateTs value, both defaulting to
 * null when missing.
 */
package calendar.event.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.GetEventsResponseApiDTO")
data class GetEventsResponseApiDTO(
    val events: List<CalendarEventApiDTO>? = null,
    val lastUpdateTs: Long? = null
)
