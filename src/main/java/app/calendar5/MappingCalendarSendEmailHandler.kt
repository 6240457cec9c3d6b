/*
 * Adapts an EventFilter to Matcher2 by converting EmailParams through EventMapKt.toItem before
 * delegating.
 */
package app.calendar5

import app.email2.EmailParams
import app.email2.Matcher2

class MappingCalendarSendEmailHandler(private val calendarSendEmailHandler: EventFilter) : Matcher2 {
    override fun matches(params: EmailParams): Boolean {
        return calendarSendEmailHandler.matches(EventMapKt.toItem(params))
    }
}
