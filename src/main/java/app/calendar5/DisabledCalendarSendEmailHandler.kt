/*
 * An EventFilter that rejects every CalendarEmailParams by always returning false.
 */
package app.calendar5

class DisabledCalendarSendEmailHandler : EventFilter {
    override fun matches(params: CalendarEmailParams): Boolean {
        return false
    }
}
