/*
 * Pairs a ScheduleEvent with an instance timestamp of type app.time.period.Instant.
 */
package calendar.event

import app.time.period.Instant

data class ScheduleCalendarEvent(val instanceTs: Instant, val event: ScheduleEvent)
