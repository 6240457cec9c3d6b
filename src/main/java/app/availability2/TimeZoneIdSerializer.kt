/*
 * Serializes a time-zone id as a plain string. Writing passes the string through unchanged.
 * Reading parses the string with TimeZone.of, which throws for an unknown id, and returns the
 * parsed zone's own id.
 */
package app.availability2

import kotlinx.datetime.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A time-zone id as its string; reading it back checks that the zone is known. */
object TimeZoneIdSerializer : KSerializer<String> {
    /**
     * The serial name marks this string as a time-zone id in the descriptor.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("app.availability2.TimeZoneId", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: String) = encoder.encodeString(value)

    override fun deserialize(decoder: Decoder): String = TimeZone.of(decoder.decodeString()).id
}
