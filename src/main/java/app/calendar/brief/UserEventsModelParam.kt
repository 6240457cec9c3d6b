/*
 * Serializable bundle that pairs a calendar user with their interval events. additionalEvents
 * defaults to an empty list, so input without that field still decodes.
 */
package app.calendar.brief

import app.availability2.IntervalUserEventModel
import calendar.event.CalendarEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.calendar.calendarShared.viewModel.events_brief.UserEventsModelParam")
data class UserEventsModelParam(
  val user: CalendarEvent.User,
  val intervalEvents: List<IntervalUserEventModel>,
  val additionalEvents: List<UserEventsAdditionalEventsParams> = listOf()
)
