/*
 * One suspending call sends the settings of a new layer and returns nothing, so the caller gets no
 * created layer back.
 */
package calendar.events.create

import app.calendar.layer.CalendarLayerType
import app.calendar.layer.EventRepeatOption
import app.calendar.layer.ReminderPayload
import busy.BusyPolicy
import calendar.event.CalendarEventNotification

/** Creates a layer (calendar) of the current user with the settings given. */
interface EventCreatorApi {
    /**
     * The name, colour, busy policy, default visibility and type are required, and any nullable
     * setting may be passed as null.
     */
    suspend fun createEvent(
        name: String,
        color: String,
        busynessStatus: BusyPolicy,
        defaultEventVisibility: EventRepeatOption,
        defaultEventsDurationMinutes: Long?,
        isDefault: Boolean?,
        notifications: List<CalendarEventNotification>?,
        remindUndecided: Boolean?,
        type: CalendarLayerType,
        affectsAvailability: Boolean?,
        participants: List<ReminderPayload>?,
        feedUrl: String?,
    )
}
