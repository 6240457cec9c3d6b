package calendar.event

import kotlinx.serialization.json.Json

/** Writes an event's reminder as the JSON the calendar API carries it in. */
object NotificationFormatter {
    fun toJson(notification: CalendarEventNotification): String =
        Json.encodeToString(CalendarEventNotification.serializer(), notification)
}
