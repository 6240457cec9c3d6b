/*
 * Encodes Partitions as a flat list of strings, one per PartitionId value, and decodes that list
 * back. Decoding is tied to JSON: it reads the whole element as an array and takes each
 * primitive's content. For example, ["a","b"] becomes Partitions of PartitionId("a") and
 * PartitionId("b").
 */
package com.yandex.passport.internal.entities

import com.yandex.passport.api.PartitionId
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.listSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeCollection
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal object PartitionsSerializer : KSerializer<Partitions> {
    override val descriptor: SerialDescriptor = listSerialDescriptor(
        PrimitiveSerialDescriptor("partition", PrimitiveKind.STRING)
    )

    override fun deserialize(decoder: Decoder): Partitions {
        // Any non-JSON decoder fails here with IllegalArgumentException, because the code below
        // relies on JSON element access.
        require(decoder is JsonDecoder)

        return decoder.decodeJsonElement().jsonArray.map { item ->
            item.jsonPrimitive.content
        }.map(::PartitionId).let(::Partitions)
    }

    override fun serialize(encoder: Encoder, value: Partitions) {
        // The collection size comes from iterating value, and each string is written at its list
        // index.
        encoder.encodeCollection(descriptor, value.count()) {
            value.forEachIndexed { index, partition ->
                encodeStringElement(descriptor, index, partition.value)
            }
        }
    }
}
