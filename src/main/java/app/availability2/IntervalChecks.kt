package app.availability2

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime

object IntervalChecks {

        // True when the range ends on a later calendar date than it starts.
        fun isMoreThanDay(
            range: ClosedRange<Instant>,
            zone: TimeZone = TimeZone.currentSystemDefault(),
        ): Boolean {
            val start = range.start.toLocalDateTime(zone)
            val end = range.endInclusive.toLocalDateTime(zone)

            // Compares the start date with the day before the end date; for example, 10th to 11th
            // gives 0, so the result is true.
            val compare = start.date.compareTo(
                end.date.minus(1, DateTimeUnit.DAY)
            )

            // Zero (the range ends the next date) and negative (it ends later) both count.
            return compare <= 0
        }

        // True when the range ends exactly on the calendar date after its start.
        fun isAllDay(
            range: ClosedRange<Instant>,
            zone: TimeZone = TimeZone.currentSystemDefault(),
        ): Boolean {
            val start = range.start.toLocalDateTime(zone)
            val end = range.endInclusive.toLocalDateTime(zone)

            // A span from the 10th to the 12th is false; only the very next date matches.
            return start.date == end.date.minus(1, DateTimeUnit.DAY)
        }
}
