/*
 * Availability states a user can report, serialized under a fixed type name.
 */
package app.contacts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.contacts.UserAvailableStatusDTO")
enum class UserAvailableStatus {
    available,
    maybe,
    busy,
    unknown;

    /**
     * Returns each constant's own lowercase name, so string output matches the constant names
     * exactly.
     */
    override fun toString(): String {
        return when(this) {
            available -> "available"
            busy -> "busy"
            unknown -> "unknown"
            maybe -> "maybe"
        }
    }
}
