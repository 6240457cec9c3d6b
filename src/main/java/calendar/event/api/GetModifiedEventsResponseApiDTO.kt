/*
 * Holds a deserialized modified-events response: event lists keyed by external id and by layer id,
 * plus an update timestamp, each null when absent.
 */
package calendar.event.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.GetModifiedEventsResponseApiDTO")
data class GetModifiedEventsResponseApiDTO(
    val eventsByExternalId: Map<String, List<CalendarEventApiDTO>>? = null,
    val eventsByLayerId: Map<String, List<CalendarEventApiDTO>>? = null,
    val lastUpdateTs: Long? = null
)
