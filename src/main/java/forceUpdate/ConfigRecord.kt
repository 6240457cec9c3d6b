/*
 * One config record: the JSON record_id key maps to recordId, alongside its ResponseField list.
 */
package forceupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yx360.forceupdate.api.ConfigRecord")
internal data class ConfigRecord(
    @SerialName("record_id") val recordId: String,
    val fields: List<ResponseField>
)
