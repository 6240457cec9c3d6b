package eventinfo;

import Hi.f_2;

import calendar.event.EventId;

public interface ResultHandler {
    /**
     * Returns a plain Object, so implementations choose the result type.
     */
    Object handle(EventId id, boolean needOptionalAttendees, f_2 continuation);
}
