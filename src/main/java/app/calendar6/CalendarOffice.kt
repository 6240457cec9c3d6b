/*
 * Names an office by ID, with optional city and offset.
 */
package app.calendar6

data class CalendarOffice(
    val name: String,
    val id: Long,
    val city: String?,
    val offset: Long?
)
