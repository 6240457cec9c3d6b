/*
 * Suspending calendar calls in the Kotlin continuation style, each returning its result or the
 * suspension marker: loading brief events for calendar ids, and creating or updating an event,
 * which yields UserIntervalsDTO lists.
 */
package app.availability;

import kotlin.coroutines.Continuation;

import api.model.availability_intervals.UserIntervalsDTO;
import calendar.event.api.EventsBriefResponseDTO;

import java.util.List;

public interface CalendarRequests {
    Object loadEvents(List<Long> calendarIds, Continuation<? super EventsBriefResponseDTO> cont);

    Object createEvent(String itemId, String hostName, String description, Long eventIdToDelete, List<String> attendees, Continuation<? super List<UserIntervalsDTO>> cont);

    Object updateEvent(String eventId, String description, List<String> attendees, Long eventIdToDelete, Continuation<? super List<UserIntervalsDTO>> cont);
}
