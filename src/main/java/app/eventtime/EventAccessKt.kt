/*
 * Decides whether a calendar event concerns a given account and whether everyone may see it.
 * matchesFilter checks both attendee lists first. It falls back to the event's visibility and
 * action flags only when the user is not listed and either list may be partial.
 */
package app.eventtime

import api.query.PassportAccount
import calendar.event.CalendarEvent
import calendar.event.CalendarEventVisibility

fun matchesFilter(event: CalendarEvent, user: PassportAccount): Boolean =
    hasMatchingAttendee(event, user)

fun isPubliclyVisible(event: CalendarEvent): Boolean = isEveryoneAccess(event)

/**
 * Events not visible to everyone always pass. Everyone-visible events pass only when some action
 * flag is exactly true, so a null flag counts as false.
 */
private fun hasExtraAccess(event: CalendarEvent): Boolean {
    if (!isEveryoneAccess(event)) return true
    return event.actions.edit == true ||
        event.actions.delete == true ||
        event.actions.invite == true ||
        event.actions.move == true ||
        event.actions.attach == true ||
        event.actions.detach == true
}

private fun hasMatchingAttendee(event: CalendarEvent, user: PassportAccount): Boolean {
    val isAttendee = event.attendees.any { it.isSameUser(user) } ||
        event.optionalAttendees.any { it.isSameUser(user) }
    // A null total makes this comparison false, so the list is treated as incomplete.
    val hasAllAttendees = event.attendees.size == event.totalAttendeesCount?.toInt()
    val hasAllOptionalAttendees = event.optionalAttendees.size ==
        event.totalOptionalAttendeesCount?.toInt()

    // The attendee lists may be incomplete, so the event's own access rules decide
    if (!isAttendee && !(hasAllAttendees && hasAllOptionalAttendees)) {
        // Reached only for a non-attendee; when both lists are complete, the method returns false
        // instead.
        return hasExtraAccess(event)
    }
    return isAttendee
}

private fun isEveryoneAccess(event: CalendarEvent): Boolean =
    event.visibility?.value == CalendarEventVisibility.EVERYONE
