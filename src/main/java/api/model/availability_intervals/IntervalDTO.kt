/*
 * Serializable span from start to end, both strings, with the ids of its events.
 */
package api.model.availability_intervals

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.availability_intervals.IntervalDTO")
data class IntervalDTO(
    val start: String,
    val end: String,
    val eventIds: List<Long>
)
