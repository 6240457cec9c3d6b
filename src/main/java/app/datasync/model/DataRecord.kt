/*
 * Holds one collection record decoded from snake_case keys, with a lazily built map from field id
 * to value.
 */
package app.datasync.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * модель записи коллекции, хранящейся в Дате
 */
@Serializable
data class DataRecord(
    @SerialName("collection_id") val collectionId: String,
    @SerialName("record_id") val recordId: String,
    @SerialName("revision") val revision: Long,
    @SerialName("fields") val fields: List<Field>,
) {

    @Serializable
    data class Field(
        @SerialName("field_id") val fieldId: String,
        @SerialName("value") val value: FieldValue,
    )

    /**
     * The map is derived, built on first access, and not part of the serialized form.
     */
    @Transient
    val fieldMap by lazy {
        /**
         * When two fields share an id, associate keeps the last one's value.
         */
        fields.associate { field: Field -> field.fieldId to field.value }
    }

}
