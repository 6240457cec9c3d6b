package calendar.tap

import app.users.UserTapParams

/**
 * What the calendar hands its host about a tapped user.
 */
class EventListItems(val email: String)

internal fun toEventListItems(params: UserTapParams): EventListItems = EventListItems(params.email)
