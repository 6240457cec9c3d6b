/*
 * Root of the decoded config payload; its records key holds a Records wrapper.
 */
package forceupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yx360.forceupdate.api.ConfigResponse")
internal data class ConfigResponse(
    val records: Records
)
