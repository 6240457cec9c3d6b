/*
 * Serializable record pairing an email with an availability status; either field may be absent and
 * then defaults to null.
 */
package app.contacts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.contacts.UserAvailabilitiesDTO")
data class UserAvailabilitiesDTO(
    val email: String? = null,
    val availability: UserAvailableStatus? = null
)
