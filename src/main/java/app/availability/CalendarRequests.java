package app.availability;

import Hi.Continuation;

import java.util.List;

/**
 * Every method takes a Continuation and returns Object; the result comes back through that pair.
 */
public interface CalendarRequests {
    Object loadEvents(List calendarIds, Continuation cont);

    /**
     * eventIdToDelete is a boxed Long, so callers may pass null.
     */
    Object createEvent(String itemId, String hostName, String description, Long eventIdToDelete, List attendees, Continuation cont);

    Object updateEvent(String eventId, String description, List attendees, Long eventIdToDelete, Continuation cont);
}
