/*
 * Identifies a calendar event either as a whole or as one occurrence of a recurring event, keyed
 * by a numeric id, an optional external id and an optional start time of the occurrence. Callers
 * build ids through the companion factories, which pick one of two subclasses, and each subclass
 * compares equal only to its own kind. A hand-written serializer writes the fields as one
 * structure and, when reading, picks the subclass by whether a start time was present.
 */
package calendar.event

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = EventId.EventIdSerializer::class)
sealed class EventId {

    abstract val realId: Long
    abstract val externalId: String?
    abstract val instanceStartTs: Long?

    fun instanceStartTsOrDefault(): Long = instanceStartTsOrNull() ?: -1L
    fun instanceStartTsOrNull(): Long? = instanceStartTs

    companion object {

        fun fromEvent(event: CalendarEvent): EventId {
            // A startMillis other than -1 yields a RecurringEventId with that value as its start,
            // e.g. startMillis 5000 gives instance start 5000; -1 yields a PlainEventId with no
            // start.
            return if (event.startMillis != -1L) createRecurring(event.id, event.startMillis, event.externalId) else createPlain(event.id, event.externalId)
        }

        fun createRecurring(realId: Long, instanceStartTs: Long, externalId: String? = null): EventId {
            return RecurringEventId(realId, externalId, instanceStartTs)
        }

        /**
         * Unlike createRecurring, the start here is optional, so a plain id may still carry one.
         */
        fun createPlain(realId: Long, externalId: String? = null, instanceStartTs: Long? = null): EventId {
            return PlainEventId(realId, externalId, instanceStartTs)
        }

    }

    class PlainEventId(
        override val realId: Long,
        override val externalId: String?,
        override val instanceStartTs: Long?
    ) : EventId() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlainEventId) return false

            if (realId != other.realId) return false
            if (externalId != other.externalId) return false
            if (instanceStartTs != other.instanceStartTs) return false

            return true
        }

        override fun hashCode(): Int {
            var result = realId.hashCode()
            result = 31 * result + (externalId?.hashCode() ?: 0)
            result = 31 * result + (instanceStartTs?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "EventId(realId=$realId, externalId=$externalId, instanceStartTs=$instanceStartTs)"
        }
    }

    /**
     * The start is non-null here, so instanceStartTsOrNull never returns null for this subclass.
     */
    class RecurringEventId(
        override val realId: Long,
        override val externalId: String?,
        override val instanceStartTs: Long
    ) : EventId() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecurringEventId) return false

            if (realId != other.realId) return false
            if (externalId != other.externalId) return false
            if (instanceStartTs != other.instanceStartTs) return false

            return true
        }

        override fun hashCode(): Int {
            var result = realId.hashCode()
            result = 31 * result + (externalId?.hashCode() ?: 0)
            result = 31 * result + instanceStartTs.hashCode()
            return result
        }

        override fun toString(): String {
            return "RecurringEventId(realId=$realId, externalId=$externalId, instanceStartTs=$instanceStartTs)"
        }
    }

    object EventIdSerializer : KSerializer<EventId> {
        /**
         * Indices 0, 1 and 2 of these elements are the indices serialize and deserialize use, so
         * the element order must not change.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("CalendarEventId") {
            element("realId", PrimitiveSerialDescriptor("realId", PrimitiveKind.LONG))
            element("externalId", PrimitiveSerialDescriptor("externalId", PrimitiveKind.STRING), isOptional = true)
            element("instanceStartTs", PrimitiveSerialDescriptor("instanceStartTs", PrimitiveKind.LONG), isOptional = true)
        }

        override fun serialize(encoder: Encoder, value: EventId) {
            encoder.beginStructure(descriptor).apply {
                encodeLongElement(descriptor, 0, value.realId)
                // Null fields are skipped rather than written, matching their optional flags in
                // the descriptor.
                value.externalId?.let { encodeStringElement(descriptor, 1, it) }
                value.instanceStartTs?.let { encodeLongElement(descriptor, 2, it) }
            }.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): EventId {
            var realId: Long? = null
            var externalId: String? = null
            var instanceStartTs: Long? = null

            decoder.beginStructure(descriptor).apply {
                loop@ while (true) {
                    // Any index other than 0 to 2, including the end-of-structure marker, stops
                    // the loop, so fields may arrive in any order.
                    when (decodeElementIndex(descriptor)) {
                        0 -> realId = decodeLongElement(descriptor, 0)
                        1 -> externalId = decodeStringElement(descriptor, 1)
                        2 -> instanceStartTs = decodeLongElement(descriptor, 2)
                        else -> break@loop
                    }
                }
            }.endStructure(descriptor)

            // A present instance start marks a single occurrence of a recurring event
            return if (instanceStartTs != null) {
                // The subclass depends only on what was decoded, not on which subclass was
                // written, so a PlainEventId holding a start comes back as a RecurringEventId.
                EventId.createRecurring(realId ?: 0L, instanceStartTs!!, externalId)
            } else {
                // A missing realId decodes as 0 for either subclass.
                EventId.createPlain(realId ?: 0L, externalId, null)
            }
        }
    }
}
