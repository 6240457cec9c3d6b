package app.contacts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request body for contact suggestions. */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.contacts.SuggestContactsRequestDTO")
data class SuggestContactsRequestDTO(
  @SerialName("b2b_names") val b2bNames: Boolean? = null,
  val limit: Int? = null,
  val q: String? = null,
  @SerialName("user_type") val userType: String? = null,
  val availability: SuggestContactsRequestDTOAvailability? = null,
)
