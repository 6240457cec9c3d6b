/*
 * Carries one attachment of an event-creation request, made of a file name, a URL and an optional
 * size, and converts it with kotlinx.serialization. Decoding gathers the three values and a
 * presence mask. The mask-taking constructor then requires the first two and nulls the size when
 * its bit is clear, while the plain constructor builds instances directly in code. Encoding always
 * writes name and URL, and writes the size only when present or when the encoder asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(InternalSerializationApi::class)

package calendar.event.api

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = CreateEventAttachment.Serializer::class)
class CreateEventAttachment {
    private val fileName: String
    private val url: String
    private val propertySize: Long?

    constructor(seen0: Int, fileName: String?, url: String?, propertySize: Long?, serializationConstructorMarker: SerializationConstructorMarker?) {
        // 3 covers bits 1 and 2 (fileName and url). A mask of 5 (fileName and size) gives 3 and 5
        // = 1, not 3, so the missing url is reported.
        if (3 and seen0 != 3) throwMissingFieldException(seen0, 3, Serializer.descriptor)
        this.fileName = fileName!!
        this.url = url!!
        // Bit 4 is the size. When it is clear the size is null whatever was passed.
        if ((4 and seen0) == 0) {
            this.propertySize = null
        } else {
            this.propertySize = propertySize
        }
    }

    /**
     * Builds an instance without a mask. All three values are stored as given, and propertySize
     * may be null.
     */
    constructor(fileName: String, url: String, propertySize: Long?) {
        this.fileName = fileName
        this.url = url
        this.propertySize = propertySize
    }

    /**
     * Equality and hashCode both cover all three fields, and a null size hashes as 0.
     */
    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateEventAttachment) return false
        if (fileName != other.fileName) return false
        if (url != other.url) return false
        if (propertySize != other.propertySize) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + url.hashCode()
        return 31 * result + (propertySize?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "CreateEventRequestApiDTOAttachmentsInner(fileName=$fileName, url=$url, propertySize=$propertySize)"
    }

    object Serializer : GeneratedSerializer<CreateEventAttachment> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.yandex.calendar.calendarShared.api.model.event.CreateEventRequestApiDTOAttachmentsInner",
                this, 3).apply {
            addElement("fileName", false)
            addElement("url", false)
            // The property propertySize travels under the element name size, so input must use
            // that key and output writes it.
            addElement("size", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val nullableLongSerializer = Long.serializer().nullable
            return arrayOf(String.serializer(), String.serializer(), nullableLongSerializer)
        }

        override fun deserialize(decoder: Decoder): CreateEventAttachment {
            val descriptor = descriptor
            var composite = decoder.beginStructure(descriptor)
            // bit mask of the elements read so far
            var index: Int
            var fileName: String?
            var url: String?
            var propertySize: Long?
            if (composite.decodeSequentially()) {
                fileName = composite.decodeStringElement(descriptor, 0)
                url = composite.decodeStringElement(descriptor, 1)
                propertySize = composite.decodeNullableSerializableElement(descriptor, 2, Long.serializer(), null)
                // 7 = 1|2|4, so every element read in the fixed order counts as present.
                index = 7
            } else {
                var loop = true
                fileName = null
                url = null
                propertySize = null
                index = 0
                while (loop) {
                    when (val i = composite.decodeElementIndex(descriptor)) {
                        -1 -> loop = false
                        0 -> {
                            // A repeated fileName key overwrites the earlier value, and the bit is
                            // set again.
                            fileName = composite.decodeStringElement(descriptor, i)
                            index = index or 1
                        }

                        1 -> {
                            url = composite.decodeStringElement(descriptor, i)
                            index = index or 2
                        }

                        2 -> {
                            propertySize = composite.decodeNullableSerializableElement(descriptor, i, Long.serializer(), propertySize)
                            index = index or 4
                        }

                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            composite.endStructure(descriptor)
            // If the input lacked fileName or url, that bit is clear and the constructor throws,
            // so null never reaches the non-null fields.
            return CreateEventAttachment(index, fileName, url, propertySize, null)
        }

        override fun serialize(encoder: Encoder, value: CreateEventAttachment) {
            val descriptor = descriptor
            val it = encoder.beginStructure(descriptor)
            CreateEventAttachment.writeSelf(value, it, descriptor)
            it.endStructure(descriptor)
        }
    }
    companion object {
        /**
         * Writes in descriptor order: the required pair unconditionally, and the size under the
         * same condition as other optional fields. A null size is therefore left out unless the
         * encoder asks for defaults.
         */
        fun writeSelf(self: CreateEventAttachment, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.fileName)
            output.encodeStringElement(serialDesc, 1, self.url)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.propertySize != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, Long.serializer(), self.propertySize)
            }
        }
    }
}
