/*
 * Holds the optional organizer of an event-creation request and converts it with
 * kotlinx.serialization. Its single element is optional, so no input is rejected for a missing
 * field, and decoding an empty object yields an instance whose organizer is null. The deserializer
 * tracks presence in bit 1, and the mask-taking constructor keeps organizer only when that bit is
 * set. writeSelf emits the organizer when it is non-null or when the encoder asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(InternalSerializationApi::class)

package calendar.event.api

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker

@Serializable(with = CreateEventMeta.Serializer::class)
class CreateEventMeta {
    private val organizer: String?

    constructor(seen0: Int, organizer: String?, serializationConstructorMarker: SerializationConstructorMarker?) {
        // There is no missing-field check because the element is optional, and mask 0 gives a null
        // organizer.
        if ((1 and seen0) == 0) {
            this.organizer = null
        } else {
            this.organizer = organizer
        }
    }

    constructor(organizer: String?) {
        this.organizer = organizer
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateEventMeta) return false
        if (organizer != other.organizer) return false
        return true
    }

    override fun hashCode(): Int {
        // A null organizer hashes as 0, consistent with equals, which treats two null organizers
        // as equal.
        return organizer?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CreateEventRequestApiDTOMeta(organizer=$organizer)"
    }

    object Serializer : GeneratedSerializer<CreateEventMeta> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.yandex.calendar.calendarShared.api.model.event.CreateEventRequestApiDTOMeta",
                this, 1).apply {
            // The single element at index 0. Its serializer in childSerializers is nullable to
            // match.
            addElement("organizer", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
                String.serializer().nullable
        )

        override fun deserialize(decoder: Decoder): CreateEventMeta {
            val descriptor = descriptor
            var composite = decoder.beginStructure(descriptor)
            var organizer: String?
            // bit mask of the elements read so far
            var index: Int
            if (composite.decodeSequentially()) {
                organizer = composite.decodeNullableSerializableElement(descriptor,
                        0, String.serializer(), null)
                // 1 is the only bit and marks organizer as read.
                index = 1
            } else {
                var loop = true
                organizer = null
                index = 0
                while (loop) {
                    // -1 ends the object. Any index other than 0 is an element this descriptor
                    // lacks and raises UnknownFieldException.
                    when (val i = composite.decodeElementIndex(descriptor)) {
                        -1 -> loop = false
                        0 -> {
                            organizer = composite.decodeNullableSerializableElement(descriptor,
                                    i, String.serializer(), organizer)
                            index = index or 1
                        }

                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            composite.endStructure(descriptor)
            // The mask lets the constructor tell an absent organizer from one read as an explicit
            // null, though both end up null.
            return CreateEventMeta(index, organizer, null)
        }

        override fun serialize(encoder: Encoder, value: CreateEventMeta) {
            val descriptor = descriptor
            val it = encoder.beginStructure(descriptor)
            CreateEventMeta.writeSelf(value, it, descriptor)
            it.endStructure(descriptor)
        }
    }
    companion object {
        fun writeSelf(self: CreateEventMeta, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // With a null organizer and an encoder that does not write defaults, nothing is
            // written and the object is encoded empty.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.organizer != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.organizer)
            }
        }
    }
}
