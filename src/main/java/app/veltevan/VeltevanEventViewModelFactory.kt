package app.veltevan

import app.eventtime.TimeRange
import app.util3.EditingLevel
import app.veltevan.moderators.VeltevanEventViewModel
import calendar.event.CalendarEvent
import calendar.event.EventId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Builds the video-meeting block of an event screen from the screen's event, its edit mode and
 * time, and the number of people in the meeting.
 */
fun interface VeltevanEventViewModelFactory {
    fun create(
        scope: CoroutineScope,
        eventId: Flow<EventId?>,
        editMode: Flow<EditingLevel?>,
        event: Flow<CalendarEvent?>,
        timeRange: Flow<TimeRange?>,
        participantsCount: Flow<Int>,
        addVeltevanLink: Boolean,
        isBroadcast: Boolean,
    ): VeltevanEventViewModel
}
