/*
 * Layer-creation response; a missing models key deserializes to null.
 */
package api.model.layers

import kotlinx.serialization.Serializable

@Serializable
data class CreateLayerResponseApiDTO(
    val models: List<LayerModels>? = null
) {
    companion object
}
