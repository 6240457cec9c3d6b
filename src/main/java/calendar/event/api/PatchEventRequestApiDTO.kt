/*
 * Converts a patch request for a calendar event to and from any kotlinx.serialization format
 * through a hand-written serializer. One descriptor fixes the element names, their indices 0 to 7
 * and which are optional. serialize, childSerializers and deserialize all address elements by
 * those same indices, so all three must stay in step with the constructor's property order. Only
 * id is required; every other property is nullable and defaults to null, and the marks element is
 * resolved contextually.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package calendar.event.api

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer

/**
 * Binds the class to the nested Serializer object, so adding a property means updating the
 * descriptor, all three methods and the constructor call together.
 */
@Serializable(with = PatchEventRequestApiDTO.Serializer::class)
data class PatchEventRequestApiDTO(
    val id: Long,
    val instanceStartTs: String? = null,
    val applyToFuture: Boolean? = null,
    val mailToAll: Boolean? = null,
    val marks: JsonObject? = null,
    val newParticipants: ParticipantsDto? = null,
    val removedParticipants: ParticipantsDto? = null,
    val isDone: Boolean? = null,
) {
    /**
     * GeneratedSerializer extends KSerializer with childSerializers, which hands out one
     * serializer per element index.
     */
    @OptIn(InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<PatchEventRequestApiDTO> {

        // Contextual lookup, falling back to the nullable built-in serializer
        @Suppress("UNCHECKED_CAST")
        private val marksSerializer by lazy(LazyThreadSafetyMode.PUBLICATION) {
            // ContextualSerializer looks up a JsonObject serializer in the format's serializers
            // module and uses the nullable built-in one when none is registered; the unchecked
            // cast only makes that fallback fit the KSerializer<JsonObject> parameter. PUBLICATION
            // mode lets racing threads each build an instance, but all of them then see the first
            // one stored.
            ContextualSerializer(JsonObject::class, JsonObjectSerializer.nullable as KSerializer<JsonObject>, emptyArray())
        }

        /**
         * The element count 8 must equal the number of addElement calls; the boolean marks an
         * element as optional, and it is false only for id.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.yandex.calendar.calendarShared.api.model.event.PatchEventRequestApiDTO", this, 8).apply {
                addElement("id", false)
                addElement("instanceStartTs", true)
                addElement("applyToFuture", true)
                addElement("mailToAll", true)
                addElement("marks", true)
                addElement("newParticipants", true)
                addElement("removedParticipants", true)
                addElement("isDone", true)
            }

        /**
         * id is always written; each optional element is written only when the check guarding it
         * passes.
         */
        override fun serialize(encoder: Encoder, obj: PatchEventRequestApiDTO) {
            val output = encoder.beginStructure(descriptor)
            output.encodeLongElement(descriptor, 0, obj.id)
            // With default encoding off and instanceStartTs null, both operands are false and the
            // key is left out; a non-null value is always written; if the format encodes defaults,
            // an explicit null is written.
            if (output.shouldEncodeElementDefault(descriptor, 1) || obj.instanceStartTs != null) {
                output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), obj.instanceStartTs)
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || obj.applyToFuture != null) {
                output.encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), obj.applyToFuture)
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || obj.mailToAll != null) {
                output.encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), obj.mailToAll)
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || obj.marks != null) {
                output.encodeNullableSerializableElement(descriptor, 4, marksSerializer, obj.marks)
            }
            if (output.shouldEncodeElementDefault(descriptor, 5) || obj.newParticipants != null) {
                output.encodeNullableSerializableElement(descriptor, 5, ParticipantsDto.serializer(), obj.newParticipants)
            }
            if (output.shouldEncodeElementDefault(descriptor, 6) || obj.removedParticipants != null) {
                output.encodeNullableSerializableElement(descriptor, 6, ParticipantsDto.serializer(), obj.removedParticipants)
            }
            if (output.shouldEncodeElementDefault(descriptor, 7) || obj.isDone != null) {
                output.encodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), obj.isDone)
            }
            // Closes the structure opened by beginStructure, and must run after every element is
            // written.
            output.endStructure(descriptor)
        }

        /**
         * Entries are in descriptor index order; every optional slot is wrapped as nullable
         * because null is a legal value there.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                Long.serializer(),
                String.serializer().nullable,
                Boolean.serializer().nullable,
                Boolean.serializer().nullable,
                marksSerializer.nullable,
                ParticipantsDto.serializer().nullable,
                ParticipantsDto.serializer().nullable,
                Boolean.serializer().nullable
            )
        }

        /**
         * Collects values into local variables, records each index seen as bit i of seenMask, then
         * builds the DTO once the structure is closed.
         */
        override fun deserialize(decoder: Decoder): PatchEventRequestApiDTO {
            val input = decoder.beginStructure(descriptor)
            var seenMask = 0
            var value_0: Long? = null
            var value_1: String? = null
            var value_2: Boolean? = null
            var value_3: Boolean? = null
            var value_4: JsonObject? = null
            var value_5: ParticipantsDto? = null
            var value_6: ParticipantsDto? = null
            var value_7: Boolean? = null

            // A format returns true here only if it supplies every element in declaration order.
            // Each element is then read exactly once, and the mask is set to 255, all eight bits.
            if (input.decodeSequentially()) {
                // All elements arrive in declaration order
                value_0 = input.decodeLongElement(descriptor, 0)
                value_1 = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                value_2 = input.decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), null)
                value_3 = input.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), null)
                value_4 = input.decodeNullableSerializableElement(descriptor, 4, marksSerializer, null)
                value_5 = input.decodeNullableSerializableElement(descriptor, 5, ParticipantsDto.serializer(), null)
                value_6 = input.decodeNullableSerializableElement(descriptor, 6, ParticipantsDto.serializer(), null)
                value_7 = input.decodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), null)
                seenMask = 255
            } else {
                // Otherwise elements may come in any order or be absent, so the loop asks for the
                // next index until DECODE_DONE.
                while (true) {
                    when (val idx = input.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            value_0 = input.decodeLongElement(descriptor, 0)
                            seenMask = seenMask or 1
                        }
                        1 -> {
                            // The value already read for this index is passed back as the previous
                            // value; for a plain string the later occurrence of a repeated key
                            // wins.
                            value_1 = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), value_1)
                            seenMask = seenMask or 2
                        }
                        2 -> {
                            value_2 = input.decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value_2)
                            seenMask = seenMask or 4
                        }
                        3 -> {
                            value_3 = input.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), value_3)
                            seenMask = seenMask or 8
                        }
                        4 -> {
                            // marks uses the same contextual serializer as encoding, so both
                            // directions agree on the JsonObject format.
                            value_4 = input.decodeNullableSerializableElement(descriptor, 4, marksSerializer, value_4)
                            seenMask = seenMask or 16
                        }
                        5 -> {
                            value_5 = input.decodeNullableSerializableElement(descriptor, 5, ParticipantsDto.serializer(), value_5)
                            seenMask = seenMask or 32
                        }
                        6 -> {
                            value_6 = input.decodeNullableSerializableElement(descriptor, 6, ParticipantsDto.serializer(), value_6)
                            seenMask = seenMask or 64
                        }
                        7 -> {
                            value_7 = input.decodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), value_7)
                            seenMask = seenMask or 128
                        }
                        else -> throw UnknownFieldException(idx)
                    }
                }
            }
            // Must follow the last element read, in either branch, so the decoder can finish the
            // structure.
            input.endStructure(descriptor)

            // Only bit 0 is checked, because id is the one required element; absent optional
            // elements stay null, matching the constructor defaults. For example, input holding
            // only isDone leaves seenMask at 128; bit 0 is clear, so MissingFieldException is
            // thrown with the serial name.
            return PatchEventRequestApiDTO(
                id = if (seenMask and 0b1 == 0) throw MissingFieldException(listOf("id"), descriptor.serialName) else value_0!!,
                instanceStartTs = value_1,
                applyToFuture = value_2,
                mailToAll = value_3,
                marks = value_4,
                newParticipants = value_5,
                removedParticipants = value_6,
                isDone = value_7,
            )
        }
    }
}
