/*
 * Base kotlinx serializer that writes an enum as a single string. Decoding passes the read string
 * through EnumText.decode and then the subclass's constructor function. Encoding runs the
 * constant's toString through EnumText.encode. Subclasses supply only the serial name and that
 * text-to-constant function.
 */
package app.api3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import util.EnumText

abstract class EnumSerializer<T : Enum<T>>(
        serialName: String,
        private val constructor: (String) -> T,
) : KSerializer<T> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): T {
                return constructor.invoke(EnumText.decode(decoder.decodeString()))
        }

        override fun serialize(encoder: Encoder, value: T) {
                encoder.encodeString(EnumText.encode(value.toString()))
        }

}
