/*
 * Holds one day row for a user and date, with optional type, transfer date and name.
 */
package app.calendar3

public data class CalendarDay(
  public val user_id: Long,
  public val date: Long,
  public val geo_id: String,
  public val type: String?,
  public val transfer_date: Long?,
  public val name: String?,
)
