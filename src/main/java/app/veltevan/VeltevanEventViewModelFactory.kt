package app.veltevan

import app.veltevan.moderators.VeltevanEventViewModel
import calendar.event.CalendarEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Builds the video-meeting block of an event screen from the event's link and its access level,
 * whether moderators may be added and whether the participants share the user's organization.
 */
fun interface VeltevanEventViewModelFactory {
    fun create(
        scope: CoroutineScope,
        hasVeltevanLink: Flow<Boolean>,
        accessLevel: Flow<CalendarEvent.AccessLevel?>,
        veltevanLink: Flow<String?>,
        isModeratorAdditionAllowed: Flow<Boolean>,
        isSameOrganization: Flow<Boolean>,
        isStartAllowed: Boolean,
        isModeratorManagementAllowed: Boolean,
    ): VeltevanEventViewModel
}
