/*
 * Streams layers for the current uid: each new uid, null included, cancels collection of the
 * previous repository flow and starts emitting from the new one.
 */
package layers.flow

import app.layers.LayersRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
class LayersFlowProvider(
    private val layersRepository: LayersRepository,
    private val uid: StateFlow<Long?>
) : ObserveLayersUseCase {
    override fun observeLayers() = uid.transformLatest {
        emitAll(layersRepository.observeLayers(it))
    }
}
