/*
 * Wraps the list of ConfigRecord entries found under the items key.
 */
package forceupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yx360.forceupdate.api.Records")
internal data class Records(
    val items: List<ConfigRecord>
)
