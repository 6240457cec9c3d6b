package app.calendar.format

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.offsetAt

/** Writes a time zone for people: its id with its current offset, e.g. "Europe/Moscow (GMT+03:00)". */
object TimeZoneFormatter {
    fun format(timeZone: TimeZone): String {
        val offset = timeZone.offsetAt(Clock.System.now()).toString()
        return "${timeZone.id} (GMT${if (offset == "Z") "+00:00" else offset})"
    }
}
