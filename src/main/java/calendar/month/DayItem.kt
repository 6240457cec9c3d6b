/*
 * Wraps one calendar date as a cell in a month's week rows.
 */
package calendar.month

import app.time.period.CalendarDate

class DayItem(
        val date: CalendarDate
)
