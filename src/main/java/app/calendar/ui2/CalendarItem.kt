package app.calendar.ui2

import app.time.period.Instant2
import calendar.event.EventId
import calendar.layer.EventColor

interface CalendarItem {

    enum class Kind {
        EVENT,
        TASK
    }

    enum class Pattern2 {
        Fill,
        Muted,
        Striped
    }

    enum class Size {
        L,
        S
    }

    val start: Instant2

    val end: Instant2

    val instanceStartTs: Instant2

    val isAllDay: Boolean

    val icon: EventColor

    val description: String?

    val id: EventId

    val name: String

    val isDone: Boolean

    val type: Kind

    val style: Pattern2

    val isEditable: Boolean

    val size: Size

    val reminder: app.marks.EventColor?

    /** The item carries a mark (marks are on and the event has one): its cell shows the mark's stripe. */
    val showMark: Boolean get() = reminder != null

    val layerId: Long?

    val isMultilayer: Boolean

    val isLoading: Boolean

    val isHiddenCalendarOwner: Boolean

    /** The last sync of the event failed: its cell shows the error icon. */
    val hasSyncError: Boolean get() = false

    /** From start to end, in milliseconds. */
    fun durationMillis(): Long = end.toEpochMilliseconds() - start.toEpochMilliseconds()

    /** Null arguments keep the current values. */
    fun copy(start: Instant2? = null, end: Instant2? = null, isDone: Boolean? = null): CalendarItem
}
