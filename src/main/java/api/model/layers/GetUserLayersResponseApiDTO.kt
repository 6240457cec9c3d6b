/*
 * Serializable wrapper carrying the list of layer info entries returned for a user.
 */
package api.model.layers

import kotlinx.serialization.Serializable

@Serializable
data class GetUserLayersResponseApiDTO(val layers: List<LayersInfoDTO>)
