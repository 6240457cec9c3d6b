/*
 * Immutable record of an office with a display position; city and offset may be null.
 */
package app.calendar3

data class CalendarOffice(
  val position: Long,
  val id: Long,
  val name: String,
  val city: String?,
  val offset: Long?,
) {
  override fun toString(): String =
      "CalendarOffice(position=$position, id=$id, name=$name, city=$city, offset=$offset)"
}
