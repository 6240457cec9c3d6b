/*
 * Serializable record pairing an email with an availability string; dueDate and
 * availableRepetitions are optional and default to null when absent.
 */
package calendar.resources.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.resources.ResourceAvailabilitiesDTO")
data class ResourceAvailabilitiesDTO(
    val email: String,
    val availability: String,
    val dueDate: String? = null,
    val availableRepetitions: Long? = null,
)
