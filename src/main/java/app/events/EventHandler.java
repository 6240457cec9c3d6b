package app.events;

import Hi.f_2;

import calendar.event.EventId;

public interface EventHandler {

    void accept(EventId eventId);

    /**
     * Returns Object rather than a typed result; callers must cast it.
     */
    Object process(EventId source, f_2 continuation);
}
