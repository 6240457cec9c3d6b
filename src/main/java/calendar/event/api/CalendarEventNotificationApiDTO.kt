/*
 * Serializable notification entry: a required channel and an optional, nullable offset.
 */
package calendar.event.api

import kotlinx.serialization.Serializable

@Serializable
data class CalendarEventNotificationApiDTO(
    val channel: String,
    val offset: String? = null,
)
