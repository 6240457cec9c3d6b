/*
 * Asks availability for the listed emails between start and end, which are required; the all-day
 * flag and excluded event id are optional.
 */
package app.contacts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.contacts.GetAvailabilitiesRequestDTO")
data class GetAvailabilitiesRequestDTO(
    val emails: List<String>,
    val start: String,
    val end: String,
    val isAllDay: Boolean? = null,
    val exceptEventId: Long? = null
)
