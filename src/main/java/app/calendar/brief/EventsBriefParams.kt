/*
 * Serializable input for the events brief: the current day and the user event parameters to show.
 */
package app.calendar.brief

import app.time.period.CalendarDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the encoded type name independent of this class's Kotlin package.
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.viewModel.events_brief.EventsBriefParams")
data class EventsBriefParams(
    val currentDay: CalendarDate,
    val userEvents: List<UserEventsModelParam>
)
