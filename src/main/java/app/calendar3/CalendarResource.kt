/*
 * Holds one resource row tied to an event by event_id and position, together with its office id,
 * email and descriptive fields.
 */
package app.calendar3

public data class CalendarResource(
  public val event_id: Long,
  public val position: Long,
  public val officeId: Long,
  public val email: String,
  public val name: String?,
  public val alter_name: String?,
  public val phone: String?,
  public val video: String?,
  public val description: String?,
  public val seats: Long?,
  public val capacity: Long?,
  public val voice_conferencing: Boolean?,
  public val projector: Long?,
  public val lcd_panel: Long?,
  public val marker_board: Boolean?,
  public val desk: Boolean?,
  public val guest_wifi: Boolean?,
  public val floor: Long?,
  public val active: Boolean?,
  public val resource_type: String?,
  public val city_name: String?,
  public val office_name: String?,
  public val tz_offset: Long?,
)
