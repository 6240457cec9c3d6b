/*
 * Wraps a point in time as milliseconds since the epoch, with a custom serializer so it travels as
 * a formatted timestamp string rather than a number.
 */
package app.datasync.model

import app.time.TimestampFormat
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = DateValue.DateValueSerializer::class)
data class DateValue(val millisSinceEpoch: Long) {

    // Serializes the date as a formatted timestamp string
    object DateValueSerializer : KSerializer<DateValue> {

        /**
         * The primitive string descriptor makes formats treat the value as one string, not an
         * object with a millis field.
         */
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("datasync.DateValue", PrimitiveKind.STRING)

        /**
         * Both directions go through TimestampFormat, so the string layout is decided entirely
         * there.
         */
        override fun deserialize(decoder: Decoder): DateValue =
            DateValue(TimestampFormat.parseMillis(decoder.decodeString()))

        override fun serialize(encoder: Encoder, value: DateValue) {
            encoder.encodeString(TimestampFormat.formatMillis(value.millisSinceEpoch))
        }
    }
}
