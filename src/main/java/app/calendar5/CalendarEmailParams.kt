/*
 * Holds a list of email strings and a subject for calendar event filtering.
 */
package app.calendar5

data class CalendarEmailParams(
        val emails: List<String>,
        val subject: String,
)
