/*
 * Holds one field value as a type tag plus one nullable slot per kind, with lists nesting further
 * FieldValue entries. Nothing in the class ties the tag to which slot is filled, and every slot
 * defaults to null.
 */
package app.datasync.model

import app.api3.EnumSerializer
import kotlinx.serialization.Serializable

@Serializable
data class FieldValue(
    val type: ValueType,
    val string: String? = null,
    val integer: Long? = null,
    val double: Double? = null,
    val boolean: Boolean? = null,
    val datetime: DateValue? = null,
    val list: List<FieldValue>? = null,
) {
    @Serializable(with = ValueType.Serializer::class)
    enum class ValueType {
        NULL,
        STRING,
        INTEGER,
        DOUBLE,
        BOOLEAN,
        DATETIME,
        LIST;

        // Resolves constants by name through valueOf.
        internal object Serializer :
            EnumSerializer<ValueType>("datasync.FieldValue.Type", ValueType::valueOf)
    }

    /**
     * Internal, so nullValue is reachable only inside this module.
     */
    internal companion object {
        // A value of type NULL with every payload field left empty.
        fun nullValue(): FieldValue {
            return FieldValue(FieldValue.ValueType.NULL)
        }
    }
}
