/*
 * Implements EventDataSource by forwarding to SyncRepository. Its one method copies all fourteen
 * of its arguments unchanged into a CalendarLayerUpdate and passes that object to the repository's
 * delete call, returning nothing to the caller.
 */
package app.events.remote

import app.calendar.importer2.SyncRepository
import app.calendar.layer.CalendarLayerType
import app.calendar.layer.CalendarLayerUpdate
import app.calendar.layer.EventRepeatOption
import busy.BusyPolicy
import calendar.event.CalendarEventNotification

public class EventNetworkRepository(
    private val networkSource: SyncRepository,
) : EventDataSource {
    /**
     * The nullable arguments are passed through as null without defaults or checks. Any exception
     * thrown by the repository call propagates to whoever invoked this suspend function.
     */
    override suspend fun fetchEvents(id: Long, name: String, color: String, applyNotificationsToEvents: Boolean, busynessStatus: BusyPolicy, defaultEventVisibility: EventRepeatOption, defaultEventsDurationMinutes: Long?, isDefault: Boolean?, notifications: List<CalendarEventNotification>?, notifyAboutEventChanges: Boolean?, type: CalendarLayerType, remindUndecided: Boolean?, participants: List<*>?, feedUrl: String?) {
        networkSource.delete(
            CalendarLayerUpdate(
                id = id,
                name = name,
                color = color,
                applyNotificationsToEvents = applyNotificationsToEvents,
                busynessStatus = busynessStatus,
                defaultEventVisibility = defaultEventVisibility,
                defaultEventsDurationMinutes = defaultEventsDurationMinutes,
                isDefault = isDefault,
                notifications = notifications,
                notifyAboutEventChanges = notifyAboutEventChanges,
                type = type,
                remindUndecided = remindUndecided,
                participants = participants,
                feedUrl = feedUrl,
            ),
        )
    }
}
