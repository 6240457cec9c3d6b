/*
 * Field value with JSON keys "string" and "boolean", each nullable and null when absent.
 */
package forceupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yx360.forceupdate.api.FieldValue")
internal data class FieldValue(
    @SerialName("string") val stringValue: String? = null,
    @SerialName("boolean") val boolValue: Boolean? = null
)
