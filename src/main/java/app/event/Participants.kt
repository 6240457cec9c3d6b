/*
 * Pairs required and optional attendee lists; the private EMPTY instance holds two empty lists.
 */
package app.event

import calendar.event.CalendarEvent

data class Participants(val attendees: List<CalendarEvent.User>, val optionalAttendees: List<CalendarEvent.User>) {

  companion object {
    private val EMPTY = Participants(emptyList(), emptyList())
  }
}
