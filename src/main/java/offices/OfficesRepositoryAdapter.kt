package offices

import app.data.repository.ItemRepository
import app.offices.FetchOfficesUseCase

/**
 * Exposes ItemRepository as the use case that fetches the offices.
 */
class OfficesRepositoryAdapter(
    private val officesRepository: ItemRepository,
) : FetchOfficesUseCase {
    override suspend fun execute(id: Long) {
        officesRepository.fetch(id)
    }
}
