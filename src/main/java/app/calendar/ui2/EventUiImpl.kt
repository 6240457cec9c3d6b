/*
 * Holds one calendar item's display data as an immutable CalendarItem and derives its size once,
 * at construction, from its kind and duration. copy builds a new instance with changed times or
 * done state, so the size follows the new times.
 */
package app.calendar.ui2

import app.calendar.ui2.CalendarItem.Kind
import app.calendar.ui2.CalendarItem.Pattern2
import app.calendar.ui2.CalendarItem.Size
import app.time.period.Instant2
import calendar.event.EventId
import calendar.layer.EventColor
import kotlin.time.Duration.Companion.minutes

data class EventUiImpl(
    override val id: EventId,
    override val layerId: Long? = null,
    override val name: String,
    override val instanceStartTs: Instant2,
    override val start: Instant2,
    override val end: Instant2,
    override val description: String?,
    override val style: Pattern2 = Pattern2.Striped,
    val color: String,
    override val icon: EventColor,
    override val reminder: app.marks.EventColor?,
    override val isMultilayer: Boolean,
    override val isAllDay: Boolean,
    override val isEditable: Boolean,
    override val isLoading: Boolean,
    override val isHiddenCalendarOwner: Boolean,
    override val isDone: Boolean,
    override val type: Kind,
    override val hasSyncError: Boolean = false,
) : CalendarItem {
    companion object {
        /**
         * The comparison against this is strict, so a non-task lasting exactly 30 minutes stays
         * small.
         */
        private val DEFAULT_DURATION = 30.minutes
    }

    // Tasks are always small; other items are large once they last longer than 30 minutes.
    private val status = if (type == Kind.TASK) {
        Size.S
    } else if (this.end - this.start > DEFAULT_DURATION) {
        // Example: 09:00 to 09:45 is 45 minutes, which is above 30, so L; 09:00 to 09:30 is not
        // above 30 and falls through to S.
        Size.L
    } else {
        Size.S
    }

    override val size: Size
        get() = status

    /**
     * Each null argument keeps this item's current value; id and instanceStartTs carry over
     * unchanged, so the copy still names the same event instance.
     */
    override fun copy(start: Instant2?, end: Instant2?, isDone: Boolean?): CalendarItem {
        // The new constructor call derives status again, so moving end from 09:20 to 10:00 turns a
        // small event into L.
        return EventUiImpl(
            id = id,
            layerId = layerId,
            name = name,
            instanceStartTs = instanceStartTs,
            start = start ?: this@EventUiImpl.start,
            end = end ?: this@EventUiImpl.end,
            description = description,
            style = style,
            color = color,
            icon = icon,
            reminder = reminder,
            isMultilayer = isMultilayer,
            isAllDay = isAllDay,
            isEditable = isEditable,
            isLoading = isLoading,
            isHiddenCalendarOwner = isHiddenCalendarOwner,
            isDone = isDone ?: this@EventUiImpl.isDone,
            type = type,
            hasSyncError = hasSyncError,
        )
    }
}
