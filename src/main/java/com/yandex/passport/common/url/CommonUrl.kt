package com.yandex.passport.common.url

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A url as a value: equal when [UrlUtils.isSameUrl] says so; written to JSON as its string.
 */
@Serializable(with = CommonUrl.Serializer::class)
class CommonUrl private constructor(val urlString: String) {

    fun getSpec(): String = urlString

    override fun equals(other: Any?): Boolean =
        other is CommonUrl && UrlUtils.isSameUrl(urlString, other.urlString)

    override fun hashCode(): Int = UrlUtils.hashUrl(urlString)

    override fun toString(): String = UrlUtils.describeUrl(urlString)

    companion object {
        fun from(url: String): CommonUrl = CommonUrl(url)

        fun from(uri: android.net.Uri): CommonUrl = CommonUrl(uri.toString())
    }

    object Serializer : KSerializer<CommonUrl> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("com.yandex.passport.common.url.CommonUrl", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: CommonUrl) = encoder.encodeString(value.urlString)

        override fun deserialize(decoder: Decoder): CommonUrl = from(decoder.decodeString())
    }
}
