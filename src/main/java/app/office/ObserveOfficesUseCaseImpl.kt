/*
 * Streams the repository's observed items for the current uid and switches to a new stream
 * whenever the uid changes.
 */
package app.office

import app.data.repository.ItemRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class ObserveOfficesUseCaseImpl(
    private val officesRepository: ItemRepository,
    private val uid: StateFlow<Long?>
) : ObserveOfficesUseCase {
    /**
     * transformLatest cancels the previous observation when uid emits again, including null.
     */
    override fun getOffices() = uid.transformLatest {
            emitAll(officesRepository.observe(it))
        }
}
