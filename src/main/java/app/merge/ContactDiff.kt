/*
 * Builds an event patch by comparing an edited event with its earlier state: the required and the
 * optional attendee lists are each diffed by email through diffByKey, and the other patch fields
 * are copied from the current event.
 */
package app.merge

import app.event.EventPatch
import app.event.Participants
import calendar.event.CalendarEvent
import calendar.event.CalendarEvent.User
import calendar.event.toEventId

fun merge(current: CalendarEvent, initial: CalendarEvent) = buildResult(current, initial)

fun diffByEmail(initial: List<User>, current: List<User>) = diffByKey<User>(initial, current, User::email)

// First list: users only in current; second list: users only in initial.
fun <T> diffByKey(initial: List<T>, current: List<T>, provideEmail: (T) -> String): UsersDiff<T> {

    val oldUsersByKey = initial.associateBy(provideEmail)
    val newUsersByKey = current.associateBy(provideEmail)
    val currentUserKeys = current.map(provideEmail).toSet()
    val oldUserKeys = initial.map(provideEmail).toSet()

    // Set difference keeps each key once; when a list holds two users with the same email,
    // associateBy keeps the last one, so that user is reported. E.g. initial a,b and current b,c
    // give added [c] and removed [a].
    val added = (currentUserKeys - oldUserKeys).map { newUsersByKey[it]!! }
    val removed = (oldUserKeys - currentUserKeys).map { oldUsersByKey[it]!! }

    return UsersDiff(added, removed)
}

private fun buildResult(
    current: CalendarEvent,
    initial: CalendarEvent,
): EventPatch {
    val (usersAdded, usersRemoved) = diffByEmail(initial.attendees, current.attendees)
    val (optionalUsersAdded, optionalUsersRemoved) = diffByEmail(initial.optionalAttendees, current.optionalAttendees)

    return EventPatch(
        eventId = current.toEventId().realId,
        isAllDay = current.isAllDay ?: false,
        marks = current.marks,
        instanceStartTs = current.instanceStartTs,
        applyToFuture = current.applyToFuture,
        newParticipants = Participants(usersAdded, optionalUsersAdded),
        removedParticipants = Participants(usersRemoved, optionalUsersRemoved),
    )
}
