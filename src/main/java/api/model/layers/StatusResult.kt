/*
 * Serializable result holding one required status string; decoding fails if it is missing.
 */
package api.model.layers

import kotlinx.serialization.Serializable

@Serializable
data class StatusResult(
    val status: String,
)
