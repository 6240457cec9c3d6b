/*
 * Immutable record of a calendar layer: id, name and color are required, and every other setting
 * may be null.
 */
package app.calendar3

data class CalendarLayer(
  val id: Long,
  val name: String,
  val color: String,
  val type: String?,
  val remindUndecided: Boolean?,
  val isDefault: Boolean?,
  val isToggledOn: Boolean?,
  val isOwner: Boolean?,
  val notifications: String?,
  val eventVisibility: String?,
  val defaultEventsDurationMinutes: Long?,
  val canAddEvent: Boolean?,
  val affectsAvailability: Boolean?,
  val busynessStatus: String?,
) {
  /**
   * Labels follow the database column spellings, including affects_availablity and the camel-case
   * busynessStatus, so the text matches the column names in CalendarLayerQueries' SQL rather than
   * the property names.
   */
  override fun toString(): String = "CalendarLayer(id=$id, name=$name, color=$color, type=$type, " +
      "remind_undecided=$remindUndecided, is_default=$isDefault, is_toggled_on=$isToggledOn, " +
      "is_owner=$isOwner, notifications=$notifications, event_visibility=$eventVisibility, " +
      "default_events_duration_minutes=$defaultEventsDurationMinutes, can_add_event=$canAddEvent, " +
      "affects_availablity=$affectsAvailability, busynessStatus=$busynessStatus)"
}
