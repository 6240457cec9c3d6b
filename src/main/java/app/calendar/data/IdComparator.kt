package app.calendar.data

import app.calendar3.CalendarResource

/**
 * Orders resources by ascending position, not by id, and equal positions compare as equal.
 */
internal class IdComparator : Comparator<CalendarResource> {
    override fun compare(a: CalendarResource, b: CalendarResource): Int {
        return compareValues(a.position, b.position)
    }
}
