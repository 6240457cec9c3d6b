/*
 * Implements FetchLayersUseCase by passing each id to the repository's layer refresh.
 */
package app.layers2

import app.layers.LayersRepository

class RemoveLayerUseCase(
    private val layersRepository: LayersRepository
) : FetchLayersUseCase {

    override suspend fun fetch(id: Long) {
        layersRepository.refreshLayers(id)
    }
}
