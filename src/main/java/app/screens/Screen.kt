package app.screens

import calendar.event.CalendarEvent
import events.model.EventInitialModel
import kotlinx.datetime.Instant

/**
 * Represents a screen or destination in the application.
 */
public sealed class Screen {
    /**
     * Scheduler screen for a specific day.
     */
    public data class SchedulerDay(val date: String?) : Screen()

    /**
     * A data object has one instance and prints as its name, so no parameters are compared or
     * shown.
     */
    public data object UnknownScreen : Screen()

    /**
     * Bottom sheet for creating a new event.
     *
     * @property uid The relevant layer/calendar uid
     * @property event settings for the new event
     */
    public data class CreateEventBottomSheet(
        val uid: Long?,
        val event: EventInitialModel,
    ) : Screen()

    /**
     * Bottom sheet for an event.
     *
     * @property eventId The unique identifier of the event to display
     * @property uid The relevant layer/calendar uid
     */
    public data class EventBottomSheet(
        val eventId: String,
        val decision: CalendarEvent.Decision?,
        val applyToFuture: Boolean?,
        val eventDate: Instant?,
        val uid: Long?,
        val layerId: String?,
    ) : Screen()
}
