/*
 * Declares one suspending factory method that takes every field of a calendar event, including
 * attendees, reminders, attachments and repetition. It completes through the trailing
 * Continuation.
 */
package app.userevent;

import kotlinx.datetime.Instant;

import calendar.event.Attachment;
import calendar.event.CalendarEvent;
import calendar.event.CalendarEventNotification;
import calendar.event.CalendarEventVisibility;
import calendar.event.EventAvailability;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import reminder.Reminder;

import java.util.List;

public interface EventFactory {
   /**
    * As with any Kotlin suspend function called from Java, the Object result is either the outcome
    * or a suspension marker. isDone and isVeltevanBroadcast are boxed Booleans, so they can be
    * null, unlike isBroadcast and participantsCanEdit.
    */
   Object create(String name, String description, String location, Instant startTs, Instant endTs, boolean isAllDay, String timezone, EventAvailability availability, CalendarEvent.Decision decision, List<CalendarEvent.User> attendees, String organizerEmail, List<CalendarEvent.User> optionalAttendees, List<CalendarEvent.User> moderators, CalendarEvent.Repetition repetition, CalendarEventVisibility visibility, String eventData, Boolean isDone, Boolean isVeltevanBroadcast, CalendarEvent.AccessLevel accessLevel, List<CalendarEventNotification> notification, boolean isBroadcast, boolean participantsCanEdit, Long layerId, List<Reminder> reminders, String locationUri, List<Attachment> attachments, CalendarEvent.Marks marks, Continuation<? super Unit> continuation);
}
