/*
 * Models a request naming an event by numeric id, with an optional instance start string and an
 * optional layer id, and supplies its own kotlinx.serialization serializer. serialize calls the
 * companion write between beginStructure and endStructure. write always emits id and emits each
 * optional only when it is non-null or defaults are requested. deserialize gathers values and a
 * three-bit seen mask; the mask constructor then turns unseen optionals into null and rejects
 * input lacking id. Index 0 is id, 1 is instanceStart and 2 is layerId, matching across the
 * descriptor, write, deserialize, childSerializers and mask bits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package calendar.event.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = DetachRecurrenceEventRequest.DetachRecurrenceEventRequestSerializer::class)
data class DetachRecurrenceEventRequest(
    val id: Long,
    val instanceStart: String? = null, // Дата НАЧАЛА инстанса внутри серии события
    val layerId: Long? = null // слой, в котором лежит событие
) {
    // Used by the serializer: each bit of seen0 marks an element that was decoded
    constructor(
        seen0: Int,
        id: Long,
        instanceStart: String?,
        layerId: Long?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : this(
        id,
        if ((seen0 and 2) == 0) null else instanceStart,
        if ((seen0 and 4) == 0) null else layerId
    ) {
        // Bit 0 stands for id. For example, {"instanceStart":"x","layerId":2} gives seen0 = 2 or 4
        // = 6; bit 0 is clear, so the missing-field exception for id is thrown.
        if (1 != (seen0 and 1)) {
            throwMissingFieldException(seen0, 1, DetachRecurrenceEventRequestSerializer.descriptor)
        }
    }

    override fun toString(): String {
        // Prints the short name that ends the descriptor's serial name in place of the class name.
        return "DetachRecurrenceEventRequestApiDTO(id=$id, instanceStart=$instanceStart, layerId=$layerId)"
    }

    companion object {
        @JvmStatic
        fun write(self: DetachRecurrenceEventRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeLongElement(serialDesc, 0, self.id)
            // Each optional is checked on its own. A value with only id and layerId set writes
            // those two and skips instanceStart unless defaults are requested.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.instanceStart != null) output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.instanceStart)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.layerId != null) output.encodeNullableSerializableElement(serialDesc, 2, LongSerializer, self.layerId)
        }
    }

    object DetachRecurrenceEventRequestSerializer : GeneratedSerializer<DetachRecurrenceEventRequest> {
        override val descriptor: SerialDescriptor
        init {
            // Declares three elements, and only id is non-optional, matching the single required
            // bit checked in the constructor.
            val serialDesc = PluginGeneratedSerialDescriptor("com.yandex.calendar.calendarShared.api.model.event.DetachRecurrenceEventRequestApiDTO", this, 3)
            serialDesc.addElement("id", false)
            serialDesc.addElement("instanceStart", true)
            serialDesc.addElement("layerId", true)
            this.descriptor = serialDesc
        }
        override fun serialize(encoder: Encoder, value: DetachRecurrenceEventRequest) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            write(value, output, serialDesc)
            output.endStructure(serialDesc)
        }
        override fun deserialize(decoder: Decoder): DetachRecurrenceEventRequest {
            val serialDesc = descriptor
            val input = decoder.beginStructure(serialDesc)
            var seen1 = 0
            var id: Long = 0
            var instanceStart: String? = null
            var layerId: Long? = null
            val next: Int
            // Sequential formats supply all three elements in order, so the mask is 7 (bits 0 to
            // 2) and every decoded value is kept.
            if (input.decodeSequentially()) {
                id = input.decodeLongElement(serialDesc, 0)
                instanceStart = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, null)
                layerId = input.decodeNullableSerializableElement(serialDesc, 2, LongSerializer, null)
                next = 7
            } else {
                var bl: Boolean
                bl = true
                while (bl) {
                    val index = input.decodeElementIndex(serialDesc)
                    // An index of -1 ends the loop and indices above 2 throw
                    // UnknownFieldException. A repeated key is decoded with the earlier value
                    // passed in, and the result replaces it.
                    when (index) {
                        -1 -> bl = false
                        0 -> {
                            id = input.decodeLongElement(serialDesc, 0)
                            seen1 = seen1 or 1
                        }
                        1 -> {
                            instanceStart = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, instanceStart)
                            seen1 = seen1 or 2
                        }
                        2 -> {
                            layerId = input.decodeNullableSerializableElement(serialDesc, 2, LongSerializer, layerId)
                            // Bit 2 is 1 shl 2. For example, {"id":1,"layerId":4} ends with seen1
                            // = 1 or 4 = 5, so instanceStart is nulled and layerId is kept.
                            seen1 = seen1 or 4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                next = seen1
            }
            input.endStructure(serialDesc)
            // Builds through the mask constructor after endStructure, so the id check sees the
            // full mask.
            return DetachRecurrenceEventRequest(next, id, instanceStart, layerId, null)
        }
        
        override fun childSerializers(): Array<KSerializer<*>> {
            // Returns serializers in index order, with nullable wrappers for the two optional
            // elements.
            return arrayOf(
                LongSerializer,
                StringSerializer.nullable,
                LongSerializer.nullable
            )
        }
    }
}
