/*
 * Models a request with a required numeric event id and an optional layer id, with its own
 * kotlinx.serialization serializer. Encoding passes through the companion write, which always
 * emits id and emits layerId only when it is non-null or defaults are requested. deserialize
 * collects the values and a two-bit seen mask, then the mask constructor nulls an unseen layerId
 * and rejects input lacking id. Index 0 is id and index 1 is layerId in the descriptor, write,
 * deserialize, childSerializers and the mask bits alike.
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
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = DetachEventRequest.DetachEventRequestSerializer::class)
data class DetachEventRequest(
    val id: Long,
    val layerId: Long? = null // слой, в котором лежит событие
) {
    // Used by the serializer: each bit of seen0 marks an element that was decoded
    constructor(
        seen0: Int,
        id: Long,
        layerId: Long?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : this(
        id,
        if ((seen0 and 2) == 0) null else layerId
    ) {
        // Bit 0 marks id. For example, {"layerId":3} yields seen0 = 2, so a missing-field
        // exception naming id is thrown.
        if (1 != (seen0 and 1)) {
            throwMissingFieldException(seen0, 1, DetachEventRequestSerializer.descriptor)
        }
    }

    override fun toString(): String {
        // Prints the short name that ends the descriptor's serial name, not the class name.
        return "DetachEventRequestApiDTO(id=$id, layerId=$layerId)"
    }

    companion object {
        @JvmStatic
        fun write(self: DetachEventRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeLongElement(serialDesc, 0, self.id)
            // With defaults off, a null layerId is left out; on decode its bit stays clear and the
            // constructor restores null.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.layerId != null) output.encodeNullableSerializableElement(serialDesc, 1, LongSerializer, self.layerId)
        }
    }

    object DetachEventRequestSerializer : GeneratedSerializer<DetachEventRequest> {
        override val descriptor: SerialDescriptor
        init {
            // The element count is 2, and only id is added as non-optional.
            val serialDesc = PluginGeneratedSerialDescriptor("com.yandex.calendar.calendarShared.api.model.event.DetachEventRequestApiDTO", this, 2)
            serialDesc.addElement("id", false)
            serialDesc.addElement("layerId", true)
            this.descriptor = serialDesc
        }
        override fun serialize(encoder: Encoder, value: DetachEventRequest) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            write(value, output, serialDesc)
            output.endStructure(serialDesc)
        }
        override fun deserialize(decoder: Decoder): DetachEventRequest {
            val serialDesc = descriptor
            val input = decoder.beginStructure(serialDesc)
            var seen1 = 0
            var id: Long = 0
            var layerId: Long? = null
            val next: Int
            // Sequential formats deliver both elements in order, so the mask is set to 3 (bits 0
            // and 1) without reading indices.
            if (input.decodeSequentially()) {
                id = input.decodeLongElement(serialDesc, 0)
                layerId = input.decodeNullableSerializableElement(serialDesc, 1, LongSerializer, null)
                next = 3
            } else {
                var bl: Boolean
                bl = true
                while (bl) {
                    val index = input.decodeElementIndex(serialDesc)
                    // An index of -1 ends decoding and indices above 1 throw
                    // UnknownFieldException. For example, {"id":5,"layerId":9} ends with seen1 = 1
                    // or 2 = 3.
                    when (index) {
                        -1 -> bl = false
                        0 -> {
                            id = input.decodeLongElement(serialDesc, 0)
                            seen1 = seen1 or 1
                        }
                        1 -> {
                            // A repeated layerId is decoded again with the earlier value passed
                            // in, and the new result replaces it.
                            layerId = input.decodeNullableSerializableElement(serialDesc, 1, LongSerializer, layerId)
                            seen1 = seen1 or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                next = seen1
            }
            input.endStructure(serialDesc)
            // Builds through the mask constructor after endStructure, so the id check runs on the
            // complete mask.
            return DetachEventRequest(next, id, layerId, null)
        }
        
        override fun childSerializers(): Array<KSerializer<*>> {
            // Returns serializers in index order; layerId uses the nullable wrapper to match its
            // nullable decoding.
            return arrayOf(
                LongSerializer,
                LongSerializer.nullable
            )
        }
    }
}
