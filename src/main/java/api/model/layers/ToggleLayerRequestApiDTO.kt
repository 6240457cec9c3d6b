/*
 * Serializable request carrying an id and a boolean on flag, both required.
 */
package api.model.layers

import kotlinx.serialization.Serializable

@Serializable
data class ToggleLayerRequestApiDTO(
    val id: Long,
    val on: Boolean,
) {
    companion object
}
