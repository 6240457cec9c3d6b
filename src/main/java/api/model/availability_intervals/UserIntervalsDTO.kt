/*
 * Serializable pairing of a user's email with availability intervals; the explicit serial name
 * fixes the name kotlinx.serialization records, independent of this Kotlin package.
 */
package api.model.availability_intervals

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.availability_intervals.UserIntervalsDTO")
data class UserIntervalsDTO(
    val email: String,
    val intervals: List<IntervalDTO>,
)
