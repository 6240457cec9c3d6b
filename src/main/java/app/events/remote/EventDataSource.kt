/*
 * Declares one suspending call that sends a layer's settings to the server.
 */
package app.events.remote

import app.calendar.layer.CalendarLayerType
import app.calendar.layer.EventRepeatOption
import busy.BusyPolicy
import calendar.event.CalendarEventNotification

/**
 * Sends the changed settings of an existing layer.
 */
interface EventDataSource {
    /**
     * The layer's id and its whole set of settings go in one call; participants is an untyped
     * list, so nothing here checks its element type.
     */
    suspend fun fetchEvents(id: Long, name: String, color: String, applyNotificationsToEvents: Boolean, busynessStatus: BusyPolicy, defaultEventVisibility: EventRepeatOption, defaultEventsDurationMinutes: Long?, isDefault: Boolean?, notifications: List<CalendarEventNotification>?, notifyAboutEventChanges: Boolean?, type: CalendarLayerType, remindUndecided: Boolean?, participants: List<*>?, feedUrl: String?)
}
