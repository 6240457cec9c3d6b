/*
 * Maps an attendee record of eight fields to and from any kotlinx.serialization format.
 * Serializer.deserialize reads the fields either in one fixed pass or by looping over element
 * indices, setting one bit per element in a mask. It then hands the values and the mask to the
 * mask-taking constructor, which nulls each optional field whose bit is clear and rejects a
 * missing email. serialize delegates to the companion's writeSelf, which always writes email and
 * writes each other field only when it is non-null or when the encoder asks for defaults.
 * Positions 0 to 7 must stay in the same order in the descriptor, childSerializers, both decode
 * paths and writeSelf.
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

@Serializable(with = Attendee.Serializer::class)
class Attendee {
    /**
     * The only required element, so every instance built through the mask constructor has an
     * email.
     */
    val email: String
    val uid: Long?
    val name: String?
    private val isDismissed: Boolean?
    private val login: String?
    private val officeId: Int?
    val tz: String?
    val decision: String?

    constructor(seen0: Int, email: String?, uid: Long?, name: String?, isDismissed: Boolean?,
            login: String?, officeId: Int?, tz: String?, decision: String?, serializationConstructorMarker:
                    SerializationConstructorMarker?) {
        // Bit 1 stands for email. A mask of 64 (only tz seen) gives 1 and 64 = 0, so the exception
        // is thrown and reports the fields missing from the mask.
        if (1 and seen0 != 1) throwMissingFieldException(seen0, 1, Serializer.descriptor)
        this.email = email!!
        // Each optional field keeps its argument only when its bit is set, and is otherwise null
        // whatever was passed. With mask 65 (email and tz), every field except email and tz ends
        // up null.
        if ((2 and seen0) == 0) {
            this.uid = null
        } else {
            this.uid = uid
        }
        if ((4 and seen0) == 0) {
            this.name = null
        } else {
            this.name = name
        }
        if ((8 and seen0) == 0) {
            this.isDismissed = null
        } else {
            this.isDismissed = isDismissed
        }
        if ((16 and seen0) == 0) {
            this.login = null
        } else {
            this.login = login
        }
        if ((32 and seen0) == 0) {
            this.officeId = null
        } else {
            this.officeId = officeId
        }
        if ((64 and seen0) == 0) {
            this.tz = null
        } else {
            this.tz = tz
        }
        if ((seen0 and 128) == 0) {
            this.decision = null
        } else {
            this.decision = decision
        }
    }

    /**
     * Compares all eight fields, the private ones included, so two attendees that differ only in
     * login or officeId are not equal.
     */
    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attendee) return false
        if (email != other.email) return false
        if (uid != other.uid) return false
        if (name != other.name) return false
        if (isDismissed != other.isDismissed) return false
        if (login != other.login) return false
        if (officeId != other.officeId) return false
        if (tz != other.tz) return false
        if (decision != other.decision) return false
        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and a null field adds 0. It uses
     * the same fields as equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = email.hashCode()
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (isDismissed?.hashCode() ?: 0)
        result = 31 * result + (login?.hashCode() ?: 0)
        result = 31 * result + (officeId?.hashCode() ?: 0)
        result = 31 * result + (tz?.hashCode() ?: 0)
        return 31 * result + (decision?.hashCode() ?: 0)
    }

    /**
     * Prints the label AttendeeDTO rather than the class name, and includes the private fields
     * such as login and officeId.
     */
    override fun toString(): String {
        return "AttendeeDTO(email=$email, uid=$uid, name=$name, isDismissed=$isDismissed, login=$login, officeId=$officeId, tz=$tz, decision=$decision)"
    }

    object Serializer : GeneratedSerializer<Attendee> {
        /**
         * The second argument is the element count, 8. Each addElement flag marks its element
         * optional, so only email at index 0 is required, and these indices are the positions used
         * by every decode and encode call below.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.yandex.calendar.calendarShared.api.model.event.AttendeeDTO",
                this, 8).apply {
            addElement("email", false)
            addElement("uid", true)
            addElement("name", true)
            addElement("isDismissed", true)
            addElement("login", true)
            addElement("officeId", true)
            addElement("tz", true)
            addElement("decision", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            val stringSerializer = String.serializer()
            // One serializer per element in descriptor order. Every one except index 0 is
            // nullable, matching the optional flags.
            return arrayOf(stringSerializer, Long.serializer().nullable, stringSerializer.nullable,
                    Boolean.serializer().nullable, stringSerializer.nullable, Int.serializer().nullable,
                    stringSerializer.nullable, stringSerializer.nullable)
        }

        override fun deserialize(decoder: Decoder): Attendee {
            val descriptor = descriptor
            var composite = decoder.beginStructure(descriptor)
            // bit mask of the elements read so far
            var index: Int
            var email: String?
            var uid: Long?
            var name: String?
            var isDismissed: Boolean?
            var login: String?
            var officeId: Int?
            var tz: String?
            var decision: String?
            if (composite.decodeSequentially()) {
                // The sequential path reads every element in index order without keys, so all
                // eight count as present.
                email = composite.decodeStringElement(descriptor, 0)
                uid = composite.decodeNullableSerializableElement(descriptor, 1, Long.serializer(), null)
                name = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                isDismissed = composite.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), null)
                login = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
                officeId = composite.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), null)
                tz = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
                decision = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null)
                // 255 is 1+2+4+...+128, so all eight bits are set and the constructor keeps every
                // decoded value.
                index = 255
            } else {
                var loop = true
                // Every local starts at null, so an element that never arrives stays null and its
                // bit stays clear.
                uid = null
                name = null
                isDismissed = null
                login = null
                officeId = null
                tz = null
                decision = null
                email = null
                index = 0
                // decodeElementIndex gives the next element's position, or -1 at the end of the
                // structure. Elements may arrive in any order.
                while (loop) {
                    when (val i = composite.decodeElementIndex(descriptor)) {
                        -1 -> loop = false
                        0 -> {
                            email = composite.decodeStringElement(descriptor, i)
                            index = index or 1
                        }

                        1 -> {
                            // On a repeated key the earlier value is passed as the previous one
                            // and the later read replaces it. The bit is simply set again.
                            uid = composite.decodeNullableSerializableElement(descriptor, i, Long.serializer(), uid)
                            index = index or 2
                        }

                        2 -> {
                            name = composite.decodeNullableSerializableElement(descriptor, i, String.serializer(), name)
                            index = index or 4
                        }

                        3 -> {
                            isDismissed = composite.decodeNullableSerializableElement(descriptor, i, Boolean.serializer(), isDismissed)
                            index = index or 8
                        }

                        4 -> {
                            login = composite.decodeNullableSerializableElement(descriptor, i, String.serializer(), login)
                            index = index or 16
                        }

                        5 -> {
                            officeId = composite.decodeNullableSerializableElement(descriptor, i, Int.serializer(), officeId)
                            index = index or 32
                        }

                        6 -> {
                            tz = composite.decodeNullableSerializableElement(descriptor, i, String.serializer(), tz)
                            index = index or 64
                        }

                        7 -> {
                            decision = composite.decodeNullableSerializableElement(descriptor, i, String.serializer(), decision)
                            index = index or 128
                        }

                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            composite.endStructure(descriptor)
            // The mask, not whether a local is null, decides which fields count as present. The
            // trailing null is the marker argument, which the constructor does not read.
            return Attendee(index, email, uid, name, isDismissed, login, officeId, tz, decision, null)
        }

        override fun serialize(encoder: Encoder, value: Attendee) {
            val descriptor = descriptor
            val it = encoder.beginStructure(descriptor)
            Attendee.writeSelf(value, it, descriptor)
            it.endStructure(descriptor)
        }
    }
    companion object {
        /**
         * Writes by descriptor positions 0 to 7. email is written unconditionally. Each optional
         * field is written when it is non-null or when shouldEncodeElementDefault returns true for
         * its index.
         */
        fun writeSelf(self: Attendee, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.email)
            // For an attendee with only email and tz set, and an encoder that returns false here,
            // the output holds just elements 0 and 6.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.uid != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, Long.serializer(), self.uid)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.name != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.name)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.isDismissed != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, Boolean.serializer(), self.isDismissed)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.login != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.login)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.officeId != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, Int.serializer(), self.officeId)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.tz != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, String.serializer(), self.tz)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.decision != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, String.serializer(), self.decision)
            }
        }
    }
}
