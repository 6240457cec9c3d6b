/*
 * Describes an office by name, id and city; offset may be null.
 */
package app.meetingroom

data class Office(
    val name: String,
    val id: Long,
    val city: String,
    val offset: Long?
)
