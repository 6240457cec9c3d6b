/*
 * Describes an event's time span in two forms: Viewing, which holds one combined label, and
 * Editing, which holds separate start and end labels. Both carry the raw instants, the all-day
 * flag and the user and event zones. The shared getters derive display bounds from these fields.
 * Timed ranges are moved to the event zone's wall clock, and all-day ranges to the user zone's
 * wall clock, with the all-day end pushed forward one day. Equality covers every constructor
 * property, labels included.
 */
package app.eventtime

import app.time3.withOffsetMillis
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

sealed class TimeRange {
    abstract val userTimeZone: TimeZone
    abstract val isAllDay: Boolean
    abstract val startTime: Instant
    abstract val endTime: Instant
    abstract val eventTimeZone: TimeZone

    /**
     * For timed ranges, the event zone's wall-clock reading is re-encoded as UTC. For example, a
     * start at 12:00Z in a UTC+2 zone reads 14:00 and becomes 14:00Z. The result is not the real
     * moment, but formatting it in UTC reproduces the event-zone time.
     */
    val displayStart: Instant
        get() = if (isAllDay) allDayStart else startTime.toLocalDateTime(eventTimeZone).toInstant(TimeZone.UTC)

    // All-day bounds: the wall-clock time in the user's zone, read back as UTC.
    private val allDayStart
        get() = startTime.toLocalDateTime(userTimeZone).toInstant(TimeZone.UTC)
            .withOffsetMillis(0L)

    /**
     * Mirrors displayStart, but uses allDayEnd for all-day ranges. allDayEnd adds one day before
     * converting, which undoes the day that createFromEvent subtracts.
     */
    val displayEnd: Instant
        get() = if (isAllDay) allDayEnd else endTime.toLocalDateTime(eventTimeZone).toInstant(TimeZone.UTC)

    /**
     * Unlike displayStart, this keeps the real instant for timed ranges; only all-day ranges are
     * converted.
     */
    val allDayAwareStart: Instant
        get() = if (isAllDay) allDayStart else startTime
    val allDayAwareEnd: Instant
        get() = if (isAllDay) allDayEnd else endTime

    /**
     * Holds one combined label, as built by the non-editing branches of createTimeRange.
     */
    class Viewing(
        override val startTime: Instant,
        override val endTime: Instant,
        override val isAllDay: Boolean,
        override val userTimeZone: TimeZone,
        override val eventTimeZone: TimeZone,
        val label: String
    ) : TimeRange() {
        /**
         * Equality is written out over all six properties, so two views of the same span with
         * different labels are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Viewing) return false
            if (startTime != other.startTime) return false
            if (endTime != other.endTime) return false
            if (isAllDay != other.isAllDay) return false
            if (userTimeZone != other.userTimeZone) return false
            if (eventTimeZone != other.eventTimeZone) return false
            if (label != other.label) return false
            return true
        }

        /**
         * Folds the same properties as equals with a factor of 31, so equal objects always hash
         * alike.
         */
        override fun hashCode(): Int {
            var result = startTime.hashCode()
            result = 31 * result + endTime.hashCode()
            result = 31 * result + isAllDay.hashCode()
            result = 31 * result + userTimeZone.hashCode()
            result = 31 * result + eventTimeZone.hashCode()
            result = 31 * result + label.hashCode()
            return result
        }

        override fun toString(): String {
            return "Viewing(startTime=$startTime, endTime=$endTime, isAllDay=$isAllDay, userTimeZone=$userTimeZone, eventTimeZone=$eventTimeZone, label=$label)"
        }

        companion object
    }

    /**
     * Holds separate labels for the start field and the end field.
     */
    class Editing(
        override val startTime: Instant,
        override val endTime: Instant,
        override val isAllDay: Boolean,
        override val userTimeZone: TimeZone,
        override val eventTimeZone: TimeZone,
        val startLabel: String,
        val endLabel: String
    ) : TimeRange() {
        /**
         * Compares all seven properties, both labels included.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Editing) return false
            if (startTime != other.startTime) return false
            if (endTime != other.endTime) return false
            if (isAllDay != other.isAllDay) return false
            if (userTimeZone != other.userTimeZone) return false
            if (eventTimeZone != other.eventTimeZone) return false
            if (startLabel != other.startLabel) return false
            if (endLabel != other.endLabel) return false
            return true
        }

        /**
         * Uses the same fields and factor-31 scheme as equals, keeping hash and equality
         * consistent.
         */
        override fun hashCode(): Int {
            var result = startTime.hashCode()
            result = 31 * result + endTime.hashCode()
            result = 31 * result + isAllDay.hashCode()
            result = 31 * result + userTimeZone.hashCode()
            result = 31 * result + eventTimeZone.hashCode()
            result = 31 * result + startLabel.hashCode()
            result = 31 * result + endLabel.hashCode()
            return result
        }

        override fun toString(): String {
            return "Editing(startTime=$startTime, endTime=$endTime, isAllDay=$isAllDay, userTimeZone=$userTimeZone, eventTimeZone=$eventTimeZone, startLabel=$startLabel, endLabel=$endLabel)"
        }

        companion object
    }

    // The end of an all-day range is moved to the following day.
    private val allDayEnd
        get() = (endTime + 1.0.days).toLocalDateTime(userTimeZone).toInstant(TimeZone.UTC).withOffsetMillis(0L)
}
