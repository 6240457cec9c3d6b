/*
 * Request payload with required from, to and emails fields; geoId, outMode and uid are optional
 * strings that default to null.
 */
package holidays

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.holidays.UserHolidaysInfoRequestDTO")
data class UserHolidaysInfoRequestDTO(
    val from: String,
    val to: String,
    val emails: List<String>,
    val geoId: String? = null,
    val outMode: String? = null,
    val uid: String? = null
) {
    companion object
}
