/*
 * Describes what the repetition display shows: nothing, a loading placeholder, a resolved label
 * with today's weekday and the chosen replay type, or a failure with its error.
 */
package app.lordania

import calendar.event.CalendarEvent
import java.time.DayOfWeek

sealed interface RepetitionState {

    /**
     * Only Empty keeps this null default; every other state supplies its own repetition.
     */
    val repetition: CalendarEvent.Repetition?
        get() = null

    val label: String?

    data object Empty : RepetitionState {
        override val label: String? = null
    }

    data class Loading(
        override val repetition: CalendarEvent.Repetition
    ) : RepetitionState {
        override val label = "..."
    }

    data class Value(
        override val repetition: CalendarEvent.Repetition,
        override val label: String,
        val todayDayOfWeek: DayOfWeek,
        val selectionType: ReplayTypeSection.ReplayType
    ) : RepetitionState

    data class Failed(
        override val repetition: CalendarEvent.Repetition,
        val throwable: Throwable,
        override val label: String,
    ) : RepetitionState
}
