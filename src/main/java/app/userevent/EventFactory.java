package app.userevent;

import kotlinx.datetime.Instant;

import calendar.event.CalendarEvent;
import calendar.event.CalendarEventVisibility;
import calendar.event.EventAvailability;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface EventFactory {
   /**
    * Several parameters are boxed Boolean or Long, so null is distinct from false or zero. The
    * return type is Object, so callers must cast the result.
    */
   Object create(String layerId, String name, String description, Instant start, Instant end, boolean isAllDay, String location, EventAvailability availability, CalendarEvent.Decision decision, List attendees, String organizer, List actions, List attachments, CalendarEvent.Repetition repetition, CalendarEventVisibility visibility, String timeZone, Boolean othersCanInvite, Boolean othersCanEdit, CalendarEvent.AccessLevel accessLevel, List resources, boolean sendNotifications, boolean isPrivate, Long sequence, List notifications, CalendarEvent.Marks marks, Continuation continuation);
}
