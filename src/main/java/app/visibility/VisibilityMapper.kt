/*
 * Converts between the app's two-value EventVisibility and CalendarEventVisibility, and gives each
 * app value a string key.
 */
package app.visibility

import calendar.event.CalendarEventVisibility

fun EventVisibility.toKey(): String {
    // The when has no else, so a new EventVisibility value fails compilation until it gets a key.
    return when (this) {
        EventVisibility.VISIBILITY_ALL -> "visibility_all"
        EventVisibility.VISIBILITY_PARTICIPANTS_ONLY -> "visibility_participants_only"
    }
}

fun EventVisibility.toParticipantVisibility(): CalendarEventVisibility {
    return when (this) {
        EventVisibility.VISIBILITY_ALL -> CalendarEventVisibility.EVERYONE
        EventVisibility.VISIBILITY_PARTICIPANTS_ONLY -> CalendarEventVisibility.PARTICIPANTS
    }
}

/**
 * The mapping back merges cases: null becomes VISIBILITY_ALL, and ORGANIZATION becomes
 * participants-only, so ORGANIZATION round-trips to PARTICIPANTS.
 */
fun CalendarEventVisibility?.fromParticipantVisibility(): EventVisibility {
    return when (this) {
        null,
        CalendarEventVisibility.EVERYONE -> EventVisibility.VISIBILITY_ALL

        CalendarEventVisibility.PARTICIPANTS,
        CalendarEventVisibility.ORGANIZATION -> EventVisibility.VISIBILITY_PARTICIPANTS_ONLY
    }
}
