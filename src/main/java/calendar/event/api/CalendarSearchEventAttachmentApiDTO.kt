/*
 * Serializable search-result attachment carrying a required name and url, plus optional nested
 * integer highlight lists for the name.
 */
package calendar.event.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, nameHighlights may be missing from input and then becomes null.
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.CalendarSearchEventAttachmentApiDTO")
data class CalendarSearchEventAttachmentApiDTO(
    val name: String,
    val url: String,
    val nameHighlights: List<List<Int>>? = null
)
