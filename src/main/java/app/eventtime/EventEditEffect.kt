package app.eventtime

import kotlinx.datetime.Instant

/** One-off results of the event screen's actions, for the screen to show and forget. */
sealed class EventEditEffect {
    /** A load, save, detach or delete failed with [error]. */
    data class Error(val error: Throwable) : EventEditEffect()

    /** The event was saved; [start] is where the calendar should go to show it. */
    data class Saved(val start: Instant) : EventEditEffect()
}
