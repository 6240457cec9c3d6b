/*
 * Encodes AppVersion as one string primitive "major.minor.patch" and decodes through
 * AppVersion.parse, so shortened input such as "3" is accepted on read but always written back in
 * full three-part form.
 */
package forceupdate

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom serializer for AppVersion to handle "major.minor.patch" format
 */
internal object AppVersionSerializer : KSerializer<AppVersion> {
    override val descriptor = PrimitiveSerialDescriptor("AppVersion", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: AppVersion) {
        encoder.encodeString("${value.major}.${value.minor}.${value.patch}")
    }

    override fun deserialize(decoder: Decoder): AppVersion {
        val versionString = decoder.decodeString()
        // An unparseable string raises IllegalStateException via error, failing the whole decode.
        return AppVersion.parse(versionString)
            ?: error("Invalid version string format: $versionString")
    }
}
