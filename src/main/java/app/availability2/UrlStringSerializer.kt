/*
 * Serializes strings as URL-encoded text. Values are encoded as a path part when written and
 * decoded when read, so the stored form differs from the string held in memory.
 */
package app.availability2

import io.ktor.http.decodeURLPart
import io.ktor.http.encodeURLPathPart
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UrlStringSerializer : KSerializer<String> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("UrlString", PrimitiveKind.STRING)

  /**
   * Decoding a value that was never encoded still turns any percent sequences in it into
   * characters.
   */
  override fun deserialize(decoder: Decoder): String {
    return decoder.decodeString().decodeURLPart()
  }

  override fun serialize(encoder: Encoder, value: String) {
    encoder.encodeString(value.encodeURLPathPart())
  }
}
