/*
 * Serializable layer record whose fields all default to null, so any may be absent.
 */
package api.model.layers

import kotlinx.serialization.Serializable

@Serializable
data class LayerModels(
    val name: String? = null,
    val status: String? = null,
    val data: LayerModelsData? = null
)
