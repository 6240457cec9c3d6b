/*
 * Serializable contact record with email, name and login, each optional and null when absent.
 */
package app.contacts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.contacts.FavoriteContactDTO")
data class FavoriteContactDTO(
    val email: String? = null,
    val name: String? = null,
    val login: String? = null
)
