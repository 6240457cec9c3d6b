/*
 * Serializable wrapper for the list of marks in a user-marks response, with equality and hashing
 * deferring to that list.
 */
package app.calendar.marks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.marks.GetUserMarksResponseDTO")
data class UserMarksResponse(val marks: List<Mark>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserMarksResponse) return false

        // List equality compares element by element, in order, using Mark.equals.
        if (this.marks != other.marks) return false
        return true
    }

    override fun hashCode(): Int {
        return marks.hashCode()
    }

    override fun toString(): String {
        return "GetUserMarksResponseDTO(marks=$marks)"
    }
}
