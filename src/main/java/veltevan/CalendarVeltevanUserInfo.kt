/*
 * Groups an access level and two flags; each may be null.
 */
package veltevan

import calendar.event.CalendarEvent
import quanotor.QuanoTor

data class CalendarVeltevanUserInfo(
    val accessLevel: QuanoTor<CalendarEvent.AccessLevel>?,
    val canUseAccessLevel: Boolean?,
    val canUseCohosts: Boolean?,
)
