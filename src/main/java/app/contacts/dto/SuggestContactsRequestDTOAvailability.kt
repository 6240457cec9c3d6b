/*
 * Holds an optional start and end string pair, sent as the availability field of a
 * contact-suggestion request.
 */
package app.contacts.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both bounds default to null, so either one can be left out.
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.contacts.SuggestContactsRequestDTOAvailability")
data class SuggestContactsRequestDTOAvailability(
  val start: String? = null,
  val end: String? = null,
)
