/*
 * Serializable request body carrying the marks to update, with an explicit serial name rather than
 * one derived from this package.
 */
package app.calendar.marks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.marks.UpdateMarksRequestDTO")
data class UpdateMarksRequestDTO(
        val marks: List<Mark>
)
