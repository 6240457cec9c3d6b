/*
 * Serializable response holding one optional description string, left null when the input omits
 * it.
 */
package app.calendar.repetition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.repetition.GetRepetitionDescriptionResponseDTO")
data class GetRepetitionDescriptionResponseDTO (
  val description: String? = null,
)
