/*
 * Turns schedule events into analytics events. A type change sends the old and new type under
 * change_schedule_type_event, and reportError sends the type under open_calendar_screen_event.
 */
package calendar.analytics

import app.analytics3.EventSink
import app.mapcall.MapSink

internal class ScheduleAnalyticsTracker(
    private val analytics: MapSink
) : EventSink {
    /**
     * Both strings go into a two-entry map keyed old_type and new_type.
     */
    override fun report(oldType: String, newType: String) {
        analytics.send(
            "change_schedule_type_event",
            mapOf<String, Any>(
                "old_type" to oldType,
                "new_type" to newType
            )
        )
    }
    override fun reportError(type: String) {
        analytics.send(
            "open_calendar_screen_event",
            mapOf<String, Any>(
                "type" to type
            )
        )
    }
    private companion object
}
