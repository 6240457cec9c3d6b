/*
 * Serializable user record in which only email is required and the other fields default to null.
 */
package calendar.resources.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the serial descriptor name, which polymorphic serialization uses as the type
 * discriminator.
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.resources.UsersInfoDTO")
data class UsersInfo(
    val email: String,
    val name: String? = null,
    val login: String? = null,
    val tz: String? = null,
    val membership: String? = null
) {
    // String form keeps the DTO name.
    override fun toString(): String {
        return "UsersInfoDTO(email=$email, name=$name, login=$login, tz=$tz, membership=$membership)"
    }
}
