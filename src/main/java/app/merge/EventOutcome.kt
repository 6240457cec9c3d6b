package app.merge

import calendar.event.CalendarEvent

/**
 * Represents the result of a synchronization operation for a calendar event.
 *
 * The sealed class ensures exhaustive handling of all possible outcomes in `when` statements.
 *
 * @param event The event that was being synced.
 */
sealed class EventOutcome(val event: CalendarEvent) {

    class Replaced(event: CalendarEvent, val newEvent: CalendarEvent) : EventOutcome(event)

    class Superseded(event: CalendarEvent, val newEvent: CalendarEvent) : EventOutcome(event)

    class Unchanged(event: CalendarEvent) : EventOutcome(event)

    class Skipped(event: CalendarEvent) : EventOutcome(event)

    class Failed(event: CalendarEvent, val throwable: Throwable) : EventOutcome(event)

    class Rejected(event: CalendarEvent, val reason: RejectReason, val cause: Throwable?) :
        EventOutcome(event) {
        /**
         *
         * Reasons for rejecting an event operation.
         *
         * - EVENT_MODIFIED: the event was modified upstream and the operation was not
         * successful. It is recoverable.
         * - the others are not recoverable.
         */
        enum class RejectReason {
            INTERNAL_ERROR, EVENT_MODIFIED, AUTHORIZATION, SSL_CERTIFICATE, UNKNOWN_HOST;

            /**
             * Only EVENT_MODIFIED is recoverable. The when has no else, so a new constant won't
             * compile until it is classified here.
             */
            val isRecoverable: Boolean
                get() = when (this) {
                    EVENT_MODIFIED -> true
                    UNKNOWN_HOST -> false
                    AUTHORIZATION -> false
                    SSL_CERTIFICATE -> false
                    INTERNAL_ERROR -> false
                }
        }
    }

    /**
     * Non-null only for Replaced and Superseded. The match on the sealed type has no else, so a
     * new subclass must be handled here before this compiles.
     */
    val changedEvent: CalendarEvent?
        get() = when (this) {
            is Unchanged -> null
            is Replaced -> newEvent
            is Superseded -> newEvent
            is Skipped -> null
            is Failed -> null
            is Rejected -> null
        }
}
