/*
 * Models when an event reminder fires and converts it to and from text. A Simple offset holds a
 * plain Duration for timed events, and an AllDay offset holds a TimeOffset for all-day events.
 * Serializer writes the offset as a count of minutes with an "m" suffix, adding a trailing "D" for
 * all-day offsets. deserialize sends the text to parse, which removes that "D" and passes the rest
 * to TimeOffset.fromString or Duration.fromString.
 */
package calendar.event

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = CalendarEventNotificationOffset.Serializer::class)
sealed class CalendarEventNotificationOffset {

    class Simple(val simple: Duration) : CalendarEventNotificationOffset() {
        override fun toString(): String {
            return "Simple(simple=$simple)"
        }

        /**
         * Equality depends only on the wrapped duration, and hashCode hashes that same field so
         * the two stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            return other is CalendarEventNotificationOffset.Simple
                    && simple == other.simple
        }

        override fun hashCode(): Int {
            return simple.hashCode()
        }
    }

    class AllDay(val allDay: TimeOffset) : CalendarEventNotificationOffset() {
        override fun toString(): String {
            return "AllDay(allDay=$allDay)"
        }

        /**
         * As in Simple, only the wrapped TimeOffset decides equality and hashing.
         */
        override fun equals(other: Any?): Boolean {
            return other is CalendarEventNotificationOffset.AllDay
                    && allDay == other.allDay
        }

        override fun hashCode(): Int {
            return allDay.hashCode()
        }
    }

    companion object {
        // A trailing 'D' marks an all-day offset.
        fun parse(value: String): CalendarEventNotificationOffset {
            // last() throws NoSuchElementException on an empty string, so parse needs at least one
            // character.
            val allDay = value.last() == 'D'
            // For "-900mD" the "D" is removed and "-900m" is passed on; any text without a
            // trailing "D" is passed on whole as a Duration.
            val string = if (allDay) value.dropLast(1) else value

            return if (allDay) {
                CalendarEventNotificationOffset.AllDay(TimeOffset.fromString(string))
            } else {
                CalendarEventNotificationOffset.Simple(
                    Duration.fromString(
                        string
                    )
                )
            }
        }
    }

    object Serializer : KSerializer<CalendarEventNotificationOffset> {
        /**
         * A primitive string descriptor makes every format treat the offset as a single string
         * value.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
            "CalendarEventNotificationOffset", PrimitiveKind.STRING
        )

        // Written as the negated offset in minutes with an "m" suffix, plus "D" for all-day offsets.
        override fun serialize(encoder: Encoder, value: CalendarEventNotificationOffset) {
            // Each case is reduced to whole minutes. For example, Hours(2) gives 120,
            // DaysOffset(days = 1, minutes = 540) gives 1440 - 540 = 900, and OnDay(minutes = 540)
            // gives -540.
            val minutes = when (value) {
                is CalendarEventNotificationOffset.Simple -> when (value.simple) {
                    is Duration.Instant -> 0
                    is Duration.Minutes -> value.simple.minutes
                    is Duration.Hours -> value.simple.hours * 60
                    is Duration.Days -> value.simple.days * 24 * 60
                    is Duration.Weeks -> value.simple.weeks * 7 * 24 * 60
                }

                is CalendarEventNotificationOffset.AllDay -> when (value.allDay) {
                    is TimeOffset.OnDay -> 0 - value.allDay.minutes
                    is TimeOffset.DaysOffset -> value.allDay.days * 24 * 60 - value.allDay.minutes
                    is TimeOffset.WeeksOffset -> value.allDay.weeks * 7 * 24 * 60 - value.allDay.minutes
                }
            }
            // Only Simple offsets lack the "D", which is the marker parse uses to choose AllDay.
            val postfix = if (value is CalendarEventNotificationOffset.Simple) "" else "D"
            // The sign is flipped here, so 120 is written as "-120m", 900 as "-900mD" and -540 as
            // "540mD".
            encoder.encodeString("${0 - minutes}m$postfix")
        }

        override fun deserialize(decoder: Decoder): CalendarEventNotificationOffset {
            return CalendarEventNotificationOffset.parse(
                decoder.decodeString()
            )
        }
    }
}
