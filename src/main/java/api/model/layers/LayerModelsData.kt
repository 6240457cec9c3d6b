/*
 * Serializable holder of an optional layer id that stays null when the key is missing.
 */
package api.model.layers

import kotlinx.serialization.Serializable

@Serializable
data class LayerModelsData(val layerId: Long? = null)
