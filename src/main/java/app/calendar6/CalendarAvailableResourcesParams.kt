/*
 * Holds a time-zone ID, query text and start–end window; the five remaining fields default to null
 * when omitted.
 */
package app.calendar6

import app.time.period.Instant2
import calendar.event.CalendarEvent.Repetition

data class CalendarAvailableResourcesParams(
    val tzId: String,
    val query: String,
    val filter: String? = null,
    val officeId: Long? = null,
    val start: Instant2,
    val end: Instant2,
    val exceptEventId: Long? = null,
    val instanceStartTs: Instant2? = null,
    val repeatOptions: Repetition? = null
)
