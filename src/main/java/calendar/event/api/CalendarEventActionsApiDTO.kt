/*
 * Describes which actions on a calendar event are allowed, as serializable flags that default to
 * null, so an absent field stays distinct from false.
 */
package calendar.event.api

import kotlinx.serialization.Serializable

@Serializable
data class CalendarEventActionsApiDTO(
    val accept: Boolean? = null,
    val reject: Boolean? = null,
    val delete: Boolean? = null,
    val attach: Boolean? = null,
    val detach: Boolean? = null,
    val edit: Boolean? = null,
    val invite: Boolean? = null,
    val move: Boolean? = null,
    val changeOrganizer: Boolean? = null,
) {
    companion object
}
