package offices

import app.data.repository.ItemRepository
import app.offices.FetchOfficesUseCase as OfficesClearer

/**
 * Exposes ItemRepository through the OfficesClearer interface.
 */
class OfficesRepositoryAdapter(
    private val officesRepository: ItemRepository,
) : OfficesClearer {
    override suspend fun execute(id: Long) {
        officesRepository.fetch(id)
    }
}
