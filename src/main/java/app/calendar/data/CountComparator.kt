/*
 * Orders attachments by ascending position, and attachments with equal positions compare as equal.
 */
package app.calendar.data

import app.calendar3.CalendarAttachment

internal class CountComparator : Comparator<CalendarAttachment> {
    override fun compare(a: CalendarAttachment, b: CalendarAttachment): Int {
        return compareValues(a.position, b.position)
    }
}
