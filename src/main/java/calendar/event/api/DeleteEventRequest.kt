/*
 * Models a request carrying a required numeric event id and three optional fields, with its own
 * kotlinx.serialization serializer. Encoding runs serialize, then the companion write, which
 * always emits id and emits each optional field only when it is non-null or the format asks for
 * defaults. Decoding runs deserialize, which gathers the values and a bitmask of the indices seen,
 * then the mask constructor turns unseen optionals into null and rejects input without id. Indices
 * 0 to 3 must agree across the descriptor, write, deserialize, childSerializers and the mask bits,
 * where each bit is 1 shl index.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = DeleteEventRequest.DeleteEventRequestSerializer::class)
data class DeleteEventRequest(
    val id: Long,
    val instanceStartTs: String? = null,
    val sequence: Int? = null,
    val applyToFuture: Boolean? = null
) {
    // Used by the serializer: each bit of seen0 marks an element that was decoded
    constructor(
        seen0: Int,
        id: Long,
        instanceStartTs: String?,
        sequence: Int?,
        applyToFuture: Boolean?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : this(
        id,
        if ((seen0 and 2) == 0) null else instanceStartTs,
        if ((seen0 and 4) == 0) null else sequence,
        if ((seen0 and 8) == 0) null else applyToFuture
    ) {
        // Bit 0 is id, the only required element. For example, input {"sequence":2} gives seen0 =
        // 4, so bit 0 is clear and a missing-field exception naming id is thrown from the
        // descriptor.
        if (1 != (seen0 and 1)) {
            throwMissingFieldException(seen0, 1, DeleteEventRequestSerializer.descriptor)
        }
    }

    /**
     * Replaces the data-class text and prints the short name that ends the descriptor's serial
     * name, not the Kotlin class name.
     */
    override fun toString(): String {
        return "DeleteEventRequestApiDTO(id=$id, instanceStartTs=$instanceStartTs, sequence=$sequence, applyToFuture=$applyToFuture)"
    }

    companion object {
        @JvmStatic
        fun write(self: DeleteEventRequest, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeLongElement(serialDesc, 0, self.id)
            // With defaults off, a null optional is left out; on decode its bit stays clear and
            // the constructor restores null. For example, DeleteEventRequest(7, applyToFuture =
            // true) writes only id and applyToFuture.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.instanceStartTs != null) output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.instanceStartTs)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.sequence != null) output.encodeNullableSerializableElement(serialDesc, 2, IntSerializer, self.sequence)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.applyToFuture != null) output.encodeNullableSerializableElement(serialDesc, 3, BooleanSerializer, self.applyToFuture)
        }
    }

    object DeleteEventRequestSerializer : GeneratedSerializer<DeleteEventRequest> {
        override val descriptor: SerialDescriptor
        init {
            // The third argument, 4, must equal the number of addElement calls. Of those calls,
            // only id is added as non-optional, so it is the only element whose absence fails
            // decoding.
            val serialDesc = PluginGeneratedSerialDescriptor("com.yandex.calendar.calendarShared.api.model.event.DeleteEventRequestApiDTO", this, 4)
            serialDesc.addElement("id", false)
            serialDesc.addElement("instanceStartTs", true)
            serialDesc.addElement("sequence", true)
            serialDesc.addElement("applyToFuture", true)
            this.descriptor = serialDesc
        }
        override fun serialize(encoder: Encoder, value: DeleteEventRequest) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            write(value, output, serialDesc)
            output.endStructure(serialDesc)
        }
        override fun deserialize(decoder: Decoder): DeleteEventRequest {
            val serialDesc = descriptor
            val input = decoder.beginStructure(serialDesc)
            var flag = 0

            var id: Long = 0

            var instanceStartTs: String? = null
            var sequence: Int? = null
            var applyToFuture: Boolean? = null
            val next: Int
            // Sequential formats supply every element in index order, so all four are read without
            // index checks. The mask is then fixed at 15 (bits 0 to 3), which keeps each value and
            // passes the id check.
            if (input.decodeSequentially()) {
                id = input.decodeLongElement(serialDesc, 0)
                instanceStartTs = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, null)
                sequence = input.decodeNullableSerializableElement(serialDesc, 2, IntSerializer, null)
                applyToFuture = input.decodeNullableSerializableElement(serialDesc, 3, BooleanSerializer, null)
                next = 15
            } else {
                var bl: Boolean
                bl = true
                while (bl) {
                    // An index of -1 ends the structure, and any index outside 0 to 3 throws
                    // UnknownFieldException.
                    val index = input.decodeElementIndex(serialDesc)
                    when (index) {
                        -1 -> bl = false
                        0 -> {
                            id = input.decodeLongElement(serialDesc, 0)
                            // Each branch ORs in 1 shl its index. For example,
                            // {"id":5,"sequence":2} ends with flag = 1 or 4 = 5.
                            flag = flag or 1
                        }
                        1 -> {
                            // A repeated key is decoded again with the earlier value passed as the
                            // previous value, and the result replaces it.
                            instanceStartTs = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, instanceStartTs)
                            flag = flag or 2
                        }
                        2 -> {
                            sequence = input.decodeNullableSerializableElement(serialDesc, 2, IntSerializer, sequence)
                            flag = flag or 4
                        }
                        3 -> {
                            applyToFuture = input.decodeNullableSerializableElement(serialDesc, 3, BooleanSerializer, applyToFuture)
                            flag = flag or 8
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                next = flag
            }
            input.endStructure(serialDesc)
            // Goes through the mask constructor after endStructure, so the required-id check sees
            // the complete mask; the marker argument only selects that overload.
            return DeleteEventRequest(next, id, instanceStartTs, sequence, applyToFuture, null)
        }
        
        /**
         * Returns serializers in index order, using nullable wrappers for the optional elements.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                LongSerializer,
                StringSerializer.nullable,
                IntSerializer.nullable,
                BooleanSerializer.nullable
            )
        }
    }
}
