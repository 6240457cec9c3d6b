/*
 * Holds one attendee record for kotlinx.serialization: only email is required, and every other
 * field defaults to null when absent from the input.
 */
package attendees

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.attendees.AttendeeDTO")
data class AttendeeDTO(
  val email: String,
  val uid: Long? = null,
  val name: String? = null,
  val isDismissed: Boolean? = null,
  val login: String? = null,
  val officeId: Int? = null,
  val tz: String? = null,
  val decision: String? = null
) {

  companion object

}
