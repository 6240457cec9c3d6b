/*
 * Lets kotlinx.serialization carry a Uid as a single string: serialize writes Uid.toSerialized(),
 * and deserialize turns the string back into a Uid with Uid.parse.
 */
package com.yandex.passport.internal.entities

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A Uid is written in its serialized form ("environment:value") and read back with Uid.parse.
 */
object UidSerializer : KSerializer<Uid> {
    /**
     * Declared as a primitive STRING, so formats write a Uid as a bare string value rather than as
     * a nested object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.yandex.passport.internal.entities.Uid", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Uid) = encoder.encodeString(value.toSerialized())

    override fun deserialize(decoder: Decoder): Uid {
        val serialized = decoder.decodeString()
        // When Uid.parse returns null, decoding stops with a SerializationException that quotes
        // the rejected text, so a null Uid is never returned.
        return Uid.parse(serialized) ?: throw SerializationException("Invalid uid: $serialized")
    }
}
