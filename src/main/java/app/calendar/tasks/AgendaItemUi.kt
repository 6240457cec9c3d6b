/*
 * Defines the agenda list's row models as a sealed hierarchy. Every row carries a time, event rows
 * add an id, title and colour, and separators carry only a date title. Each concrete row is a data
 * class, so rows compare by value.
 */
package app.calendar.tasks

import app.marks.EventColor
import app.time.period.Instant2
import calendar.event.EventId

sealed class AgendaItemUi(open val time: Instant2) {

    sealed class EventItemUi(
        override val time: Instant2,
        open val id: EventId,
        open val title: String,
        open val color: EventColor,
    ) : AgendaItemUi(time) {

        /**
         * Sets how an event row is drawn: the mapper picks Fill for attending, Striped for maybe
         * and Muted otherwise.
         */
        enum class EventBackground {
            Fill,
            Muted,
            Striped
        }

        data class AllDayEventUi(
            override val time: Instant2,
            override val id: EventId,
            override val title: String,
            override val color: EventColor,
            val background: EventBackground,
            val layerId: Long?,
        ) : EventItemUi(time, id, title, color)

        data class EventUi(
            override val time: Instant2,
            override val id: EventId,
            override val title: String,
            override val color: EventColor,
            val background: EventBackground,
            val description: String,
            val layerId: Long?,
        ) : EventItemUi(time, id, title, color)

        /**
         * Tasks have no background, and isAllDay and isDone are copied from the event's flags.
         */
        data class TaskUi(
            override val time: Instant2,
            override val id: EventId,
            override val title: String,
            override val color: EventColor,
            val description: String,
            val layerId: Long?,
            val instanceStartTs: Instant2,
            val isAllDay: Boolean,
            val isDone: Boolean,
        ) : EventItemUi(time, id, title, color)
    }

    /**
     * A date heading placed before the first item of each local day.
     */
    data class Separator(
        override val time: Instant2,
        val title: String,
    ) : AgendaItemUi(time)
}
