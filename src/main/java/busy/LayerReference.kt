package busy

/**
 * Reference to the layer being configured - can be a new layer or existing one.
 */
sealed class LayerReference {
    /**
     * Configuring a new layer.
     */
    data object NewLayer : LayerReference()
    
    /**
     * Configuring an existing layer.
     * @param layerId The identifier of the existing layer.
     */
    data class ExistingLayer(val layerId: Long) : LayerReference()
}
