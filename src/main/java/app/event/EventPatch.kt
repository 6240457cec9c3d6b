/*
 * Groups optional changes for one event; instanceStartTs has no default, so it must always be
 * passed, even as null.
 */
package app.event

import app.time.period.Instant2
import calendar.event.CalendarEvent

data class EventPatch(
  val eventId: Long,
  val marks: CalendarEvent.Marks? = null,
  val instanceStartTs: Instant2?,
  val applyToFuture: Boolean? = null,
  val newParticipants: Participants? = null,
  val removedParticipants: Participants? = null,
  val isDone: Boolean? = null,
  val isAllDay: Boolean = false
)
