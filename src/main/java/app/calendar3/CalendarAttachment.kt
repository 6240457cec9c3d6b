/*
 * Immutable record of one event attachment, compared by all five fields.
 */
package app.calendar3

data class CalendarAttachment(
  val eventId: Long,
  val position: Long,
  val fileName: String,
  val url: String,
  val size: Long,
) {
  /**
   * Labels use snake_case column-style names instead of the property names.
   */
  override fun toString(): String =
      "CalendarAttachment(event_id=$eventId, position=$position, file_name=$fileName, url=$url, size=$size)"
}
