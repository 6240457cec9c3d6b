/*
 * Kotlin suspend handler taking an event id and whether optional attendees are needed.
 */
package eventinfo;

import kotlin.coroutines.Continuation;

import calendar.event.EventId;

public interface ResultHandler {
    Object handle(EventId id, boolean needOptionalAttendees, Continuation continuation);
}
