package calendar.tap

/**
 * What the calendar hands its host about a tapped user.
 */
class EventListItems
