/*
 * Wraps the receiver event and the given time into a ScheduleCalendarEvent, with the time first.
 */
package calendar.event

import app.time.period.Instant

fun ScheduleEvent.create(time: Instant) = ScheduleCalendarEvent(time, this)
