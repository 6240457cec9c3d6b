/*
 * Describes one change to a field, picked by field id, as a record whose JSON keys are snake_case
 * through SerialName; the new value and list positions default to null, so absent keys decode.
 */
package app.datasync.model

import app.api3.EnumSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FieldChange(
    @SerialName("change_type")
    val changeType: ChangeType,
    @SerialName("field_id")
    val fieldId: String,
    val value: FieldValue? = null,
    @SerialName("list_item")
    val listItem: Int? = null,
    @SerialName("list_item_dest")
    val listItemDest: Int? = null,
) {
    /**
     * Serialized under the descriptor name datasync.FieldChange.Type rather than through the
     * default enum handling.
     */
    @Serializable(with = ChangeType.Serializer::class)
    enum class ChangeType {
        SET,
        DELETE,
        LIST_ITEM_INSERT,
        LIST_ITEM_SET,
        LIST_ITEM_MOVE,
        LIST_ITEM_DELETE;

        // Resolves constants by name through valueOf.
        internal object Serializer :
            EnumSerializer<ChangeType>("datasync.FieldChange.Type", ChangeType::valueOf)
    }
}
