/*
 * Models one change to a single record in a collection: what kind of change it is, plus the field
 * changes, which are also offered as a lookup map by field id.
 */
package app.datasync.model

import app.api3.EnumSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.yandex.yx360.api.datasync.model.RecordChange")
data class RecordChange(
    @SerialName("change_type") val changeType: ChangeType,
    @SerialName("collection_id") val collectionId: String,
    @SerialName("record_id") val recordId: String,
    @SerialName("changes") val changes: List<FieldChange>
) {
    // Field values by field id; a missing value falls back to the companion's empty value.
    val changeMap: Map<String, FieldValue> by lazy {
        // Built once on first access; when two changes share a field id, associate keeps the later
        // one.
        changes.associate { it.fieldId to (it.value ?: FieldValue.nullValue()) }
    }

    @Serializable(with = ChangeType.ChangeTypeSerializer::class)
    enum class ChangeType {
        INSERT,
        UPDATE,
        SET,
        DELETE;

        /**
         * Names are turned into constants by valueOf, which needs an exact match and throws for
         * any other name.
         */
        object ChangeTypeSerializer : EnumSerializer<ChangeType>(
            "datasync.RecordChange.Type",
            ChangeType::valueOf
        )
    }
}
