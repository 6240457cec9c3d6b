/*
 * Serializable response wrapping a list of AttendeeDTO entries, which stays null when the field is
 * missing or null.
 */
package attendees

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.attendees.GetAttendeesResponseDTO")
data class GetAttendeesResponseDTO(
  val attendees: List<AttendeeDTO>? = null
) {

  companion object

}
