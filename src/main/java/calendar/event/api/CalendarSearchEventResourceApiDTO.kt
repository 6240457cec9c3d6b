/*
 * Serializable search-result resource whose name and name highlight lists are both optional.
 */
package calendar.event.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the attendee and attachment types, an input with no name field still decodes, giving
 * null.
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.CalendarSearchEventResourceApiDTO")
data class CalendarSearchEventResourceApiDTO(
    val name: String? = null,
    val nameHighlights: List<List<Int>>? = null
)
