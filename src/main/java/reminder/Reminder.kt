package reminder

/**
 * A reminder for an event: its [ReminderChannel] type and the [Trigger] offset relative to the event.
 */
class Reminder(
    val type: ReminderChannel,
    val offset: Trigger
) {

    companion object {}

    /**
     * Either a simple offset ([Duration]) or an all-day offset ([TimeOffset]).
     */
    sealed class Trigger {

        data class SimpleTrigger(
            val amount: Duration
        ) : Trigger()

        data class AllDayTrigger(
            val amount: TimeOffset
        ) : Trigger()
    }

    /**
     * Offset before a timed event.
     */
    sealed class Duration(
        open val amount: Int
    ) {
        /**
         * `amount` counts units of the subclass, not minutes, so Hours(2) and Minutes(2) share an
         * amount of 2.
         */
        data object DurationInstant : Duration(0)

        data class DurationMinutes(
            val minutes: Int
        ) : Duration(minutes)

        data class DurationHours(
            val hours: Int = 1
        ) : Duration(hours)

        data class DurationDays(
            val days: Int
        ) : Duration(days)

        data class DurationWeeks(
            val weeks: Int
        ) : Duration(weeks)
    }

    /**
     * Offset of an all-day reminder: a time of day in minutes, on the day or some days or weeks before.
     */
    sealed class TimeOffset(
        private val offsetMinutes: Int,
        open val count: Int
    ) {
        /**
         * Time of day in minutes; OnDay defaults to 540, which is 09:00.
         */
        abstract val minutes: Int

        data class OnDay(
            override val minutes: Int = 9 * 60
        ) : TimeOffset(offsetMinutes = minutes, count = 0)

        data class DaysBefore(
            override val minutes: Int,
            val days: Int
        ) : TimeOffset(offsetMinutes = minutes, count = days)

        data class WeeksBefore(
            override val minutes: Int,
            val weeks: Int
        ) : TimeOffset(offsetMinutes = minutes, count = weeks)
    }

    override fun toString(): String {
        return "Reminder(type=$type, offset=$offset)"
    }

    /**
     * Offsets compare by their formatted minutes, not by class, so Simple(Hours(1)) equals
     * Simple(Minutes(60)), since both format as "-60m".
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Reminder) return false
        return type == other.type &&
                offset equalTypes other.offset
    }

    override fun hashCode(): Int {
        // Hashing uses the same formatted minutes as `equals`, so reminders that are equal also
        // hash equally.
        val offsetHash = when (val trigger = offset) {
            is Trigger.SimpleTrigger -> "Simple ${trigger.amount.format()}".hashCode()
            is Trigger.AllDayTrigger -> "AllDay ${trigger.amount.format()}".hashCode()
        }
        return offsetHash + type.hashCode()
    }
}
