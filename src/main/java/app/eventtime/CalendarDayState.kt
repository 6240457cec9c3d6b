/*
 * Holds either the chosen day's instant or a failure whose throwable stays private.
 */
package app.eventtime

import app.time.period.Instant2

sealed class CalendarDayState {
    class Selected(val selectedDay: Instant2) : CalendarDayState()
    class Error(private val throwable: Throwable) : CalendarDayState()
}
