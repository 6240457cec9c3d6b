/*
 * Consumes EventId values, either through accept or through process, a Kotlin suspend-style call
 * taking a Continuation.
 */
package app.events;

import kotlin.coroutines.Continuation;

import calendar.event.EventId;

public interface EventHandler {

    void accept(EventId eventId);

    Object process(EventId source, Continuation<? super Object> continuation);
}
