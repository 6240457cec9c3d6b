package app.events.model

import app.availability2.IntervalUserEventModel
import app.availability2.IntervalUserModel
import app.calendar.brief.UserEventsAdditionalEventsParams
import calendar.event.CalendarEventVisibility

/** A user of the interval details with the busy events of the interval and the extra rows (holidays, off hours). */
data class UserEventsModel(
    val user: IntervalUserModel,
    val intervalEvents: List<IntervalUserEventModel>,
    val additionalEvents: List<UserEventsAdditionalEventsParams>,
)

/** One event as the details list shows it: its title, organizer and attendees other than the row's user. */
data class EventUserModel(
    val calendarEventId: Long,
    val title: String,
    val organizer: IntervalUserModel?,
    val attendees: List<IntervalUserModel>,
    val visibility: CalendarEventVisibility?,
)

/** An event row with its time text. */
data class IntervalUserEventsBriefModel(
    val event: EventUserModel,
    val time: String,
)

/** A user's rows in the details list. */
data class UserEventsBriefModel(
    val user: IntervalUserModel,
    val events: List<IntervalUserEventsBriefModel>,
)
