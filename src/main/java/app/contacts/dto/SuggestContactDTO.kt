package app.contacts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A contact suggestion. */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.contacts.SuggestContactDTO")
data class SuggestContactDTO(
  val availability: String? = null,
  @SerialName("contact_id") val contactId: Int? = null,
  val email: String? = null,
  val name: String? = null,
)
