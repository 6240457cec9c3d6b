/*
 * Repetition settings nested in the description request: type, each, due date and weekly days, all
 * optional and null by default.
 */
package app.calendar.repetition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name fixes the serialized type name independently of the Kotlin package.
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.repetition.GetRepetitionDescriptionRequestDTORepetition")
data class GetRepetitionDescriptionRequestDTORepetition (
  val type: String? = null,
  val each: Long? = null,
  val dueDate: String? = null,
  val weeklyDays: String? = null,
)
