/*
 * Response wrapping a list of favorite contacts; the list defaults to null when the field is
 * missing.
 */
package app.contacts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.contacts.FindFavoriteContactsResponseDTO")
data class FindFavoriteContactsResponseDTO(
    val contacts: List<FavoriteContactDTO>? = null
)
