/*
 * Two helpers edit the view model's user list: one keeps only the first current user, marked as
 * accepted with decision YES, and the other sets the list to one new plain guest.
 */
package app.attendees2

import app.attendees.AttendeesViewModel
import app.participants.GuestsState
import calendar.event.CalendarEvent
import quanotor.QuanoTor
import logging.LogDispatcher

fun AttendeesViewModel.setOrganizerDecision() {
    try {
        val list = getCurrentUsers()
        val organizer = list?.firstOrNull()
        // An absent or empty list throws here and is only logged; otherwise every user after the
        // first is dropped.
        checkNotNull(organizer)
        replaceUsers(
            listOf(
                organizer.copy(
                    decision = QuanoTor.Value(
                        CalendarEvent.Decision.YES, CalendarEvent.Decision.YES.name
                    )
                )
            )
        )
    } catch (e: Throwable) {
        LogDispatcher.error("Setting Organizer Decision Failed")
    }
}

fun AttendeesViewModel.addAttendee(uid: Long, email: String) {
    setUsers(
        listOf(
            GuestsState.User(
                uid = uid,
                eMail = email,
                name = null,
                avatar = null,
                isOwner = false,
                canDelete = false
            )
        )
    )
}
