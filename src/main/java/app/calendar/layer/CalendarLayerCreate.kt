/*
 * Holds values for creating a calendar layer; only name and color are non-nullable.
 */
package app.calendar.layer

import busy.BusyPolicy as BusynessStatus
import calendar.event.CalendarEventNotification

/**
 * Unlike CalendarLayer, it has no id or serialization annotations and takes a plain
 * CalendarLayerType, not a QuanoTor wrapper.
 */
data class CalendarLayerCreate(
    val name: String,
    val color: String,
    val busynessStatus: BusynessStatus?,
    val defaultEventVisibility: EventRepeatOption?,
    val defaultEventsDurationMinutes: Long?,
    val isDefault: Boolean?,
    val notifications: List<CalendarEventNotification>?,
    val notifyAboutEventChanges: Boolean?,
    val type: CalendarLayerType?,
    val remindUndecided: Boolean?,
    val participants: List<ReminderPayload>?,
    val feedUrl: String?
)
