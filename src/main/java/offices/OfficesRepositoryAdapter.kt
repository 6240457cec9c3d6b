package offices

import app.data.repository.ItemRepository

/**
 * Exposes ItemRepository through the OfficesClearer interface.
 */
class OfficesRepositoryAdapter(
    private val officesRepository: ItemRepository,
) : OfficesClearer {
    override suspend fun clearOffice(id: Long) {
        officesRepository.fetch(id)
    }
}
