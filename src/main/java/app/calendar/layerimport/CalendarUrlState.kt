/*
 * Holds the typed calendar link and an optional error text to show.
 */
package app.calendar.layerimport

data class CalendarUrlState(
    val url: String = "",
    val errorMessage: String? = null,
)
