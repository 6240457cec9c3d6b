/*
 * Serializable search-result attendee with a required name and optional nested integer highlight
 * lists for it.
 */
package calendar.event.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the encoded class name, so moving or renaming the class leaves it
 * unchanged.
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.CalendarSearchEventAttendeeApiDTO")
data class CalendarSearchEventAttendeeApiDTO(
    val name: String,
    val nameHighlights: List<List<Int>>? = null
)
