/*
 * Serializable attendee-lookup request whose two fields both default to null.
 */
package attendees

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.attendees.GetAttendeesRequestDTO")
data class GetAttendeesRequestDTO(
  @SerialName("b2b_names")
  val b2bNames: Boolean? = null,
  val eventId: Long? = null
) {

  companion object

}
