package app.contacts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Response carrying contact suggestions. */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.contacts.SuggestContactsResponseDTO")
data class SuggestContactsResponseDTO(
  val contacts: List<SuggestContactDTO>? = null,
)
