/*
 * Maps one serialized field entry, keyed by field_id, to its typed value.
 */
package forceupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ResponseField(
    @SerialName("field_id")
    val fieldId: String,
    @SerialName("value")
    val fieldValue: FieldValue,
)
