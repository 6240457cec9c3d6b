/*
 * Request body for finding favorite contacts; its one optional flag is encoded under the key
 * b2b_name.
 */
package app.contacts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.contacts.FindFavoriteContactsRequestDTO")
data class FindFavoriteContactsRequestDTO(
    @SerialName("b2b_name")
    val b2bName: Boolean? = null
)
