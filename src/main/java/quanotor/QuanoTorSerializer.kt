/*
 * Encodes a QuanoTor by mapping it to a flat surrogate record and delegating to that record's
 * generated serializer, then maps the record back on decode. Subclasses supply the enum's
 * serializer through the constructor. The descriptor is the surrogate's, so the wire shape is its
 * type, data and rawKey fields.
 */
package quanotor

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

abstract class QuanoTorSerializer<T : Enum<T>>(tSerializer: KSerializer<T>) : KSerializer<QuanoTor<T>> {

    // Wire form of an QuanoTor: the kind of wrapper, the decoded value (if any) and the raw key.
    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    @SerialName("ServiceResult")
    data class QuanoTorSurrogate<T : Enum<T>>(
        val type: Type,
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val data: T? = null,
        val rawKey: String
    ) {
        @SerialName("com.yandex.calendar.quanoTor.QuanoTorSerializer.QuanoTorSurrogate.Type")
        enum class Type {
            VALUE,
            UNDEFINED
        }
    }

    /**
     * Built once per instance from the enum serializer so that the generic data field can be
     * encoded.
     */
    private val surrogateSerializer: KSerializer<QuanoTorSurrogate<T>> =
        QuanoTorSurrogate.serializer(tSerializer)

    override val descriptor: SerialDescriptor = surrogateSerializer.descriptor

    override fun deserialize(decoder: Decoder) =
        surrogateSerializer.deserialize(decoder).let {
            when (it.type) {
                // A VALUE record keeps whatever data it carries, so a missing field yields
                // Value(null, rawKey); any data sent with UNDEFINED is dropped.
                QuanoTorSurrogate.Type.VALUE -> QuanoTor.Value(it.data, it.rawKey)
                QuanoTorSurrogate.Type.UNDEFINED -> QuanoTor.Undefined(it.rawKey)
            }
        }

    /**
     * Undefined leaves data at its null default, and EncodeDefault NEVER then omits the field; a
     * Value holding null is written the same way.
     */
    override fun serialize(encoder: Encoder, value: QuanoTor<T>) =
        surrogateSerializer.serialize(
            encoder,
            when (value) {
                is QuanoTor.Undefined<T> -> QuanoTorSurrogate(
                    QuanoTorSurrogate.Type.UNDEFINED,
                    rawKey = value.rawKey
                )

                is QuanoTor.Value<T> -> QuanoTorSurrogate(
                    QuanoTorSurrogate.Type.VALUE,
                    data = value.value,
                    rawKey = value.rawKey
                )
            }
        )
}
