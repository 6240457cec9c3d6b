/*
 * Serializable notification target; decoding requires channel, while offset may be omitted and
 * stays null.
 */
package api.model.layers

import kotlinx.serialization.Serializable

@Serializable
data class LayerNotificationsDTO(val channel: String, val offset: String? = null)
