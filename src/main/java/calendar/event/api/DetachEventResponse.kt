/*
 * Models a reply carrying one optional status string, with its own kotlinx.serialization
 * serializer. serialize wraps the companion write in beginStructure and endStructure. deserialize
 * reads status while keeping a one-bit seen mask and builds the object through the mask
 * constructor. Since nothing is required, input lacking status, including an empty object, yields
 * status = null instead of an error.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer

@Serializable(with = DetachEventResponse.DetachEventResponseSerializer::class)
data class DetachEventResponse(
    val status: String? = null
) {
    // Used by the serializer: each bit of seen0 marks an element that was decoded
    constructor(
        seen0: Int,
        status: String?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : this(
        if ((seen0 and 1) == 0) null else status
    )

    override fun toString(): String {
        // Uses the short name from the end of the descriptor's serial name rather than the class
        // name.
        return "DetachEventResponseApiDTO(status=$status)"
    }

    companion object {
        @JvmStatic
        fun write(self: DetachEventResponse, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Emits status only when it is non-null or the format encodes defaults. Otherwise
            // DetachEventResponse() produces an empty structure.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.status != null) output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.status)
        }
    }

    object DetachEventResponseSerializer : GeneratedSerializer<DetachEventResponse> {
        override val descriptor: SerialDescriptor
        init {
            // A single optional element at index 0, so an absent status is never a missing-field
            // error.
            val serialDesc = PluginGeneratedSerialDescriptor("com.yandex.calendar.calendarShared.api.model.event.DetachEventResponseApiDTO", this, 1)
            serialDesc.addElement("status", true)
            this.descriptor = serialDesc
        }
        override fun serialize(encoder: Encoder, value: DetachEventResponse) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            write(value, output, serialDesc)
            output.endStructure(serialDesc)
        }
        override fun deserialize(decoder: Decoder): DetachEventResponse {
            val serialDesc = descriptor
            val input = decoder.beginStructure(serialDesc)
            var seen1 = 0
            var status: String? = null
            val next: Int
            // Sequential formats give the one element directly, so the mask is fixed at 1 and
            // whatever status was read, null included, is kept.
            if (input.decodeSequentially()) {
                status = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer, status)
                next = 1
            } else {
                var bl: Boolean
                bl = true
                while (bl) {
                    val index = input.decodeElementIndex(serialDesc)
                    // An index of -1 stops the loop and any other index besides 0 throws
                    // UnknownFieldException. A second status replaces the first.
                    when (index) {
                        -1 -> bl = false
                        0 -> {
                            status = input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer, status)
                            seen1 = seen1 or 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                next = seen1
            }
            input.endStructure(serialDesc)
            // If bit 0 stayed clear, the constructor substitutes null for status, which equals the
            // default.
            return DetachEventResponse(next, status, null)
        }
        
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(StringSerializer.nullable)
        }
    }
}
