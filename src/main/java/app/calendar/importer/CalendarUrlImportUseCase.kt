package app.calendar.importer

import importer.ImportDataSource
import app.layers.LayersRepository
import busy.CalendarLayerConfig
import kotlinx.coroutines.flow.StateFlow

/**
 * Use case for importing a calendar from a URL.
 * Validates the URL format and delegates import to the repository,
 * then persists the imported layer via [LayersRepository].
 */
class CalendarUrlImportUseCase(
    private val importCalendarRepository: ImportDataSource,
    private val layersRepository: LayersRepository,
    private val uid: StateFlow<Long>,
) {
    private fun isValidUrl(url: String): Boolean {
        return url.startsWith("http://", ignoreCase = true) ||
                url.startsWith("https://", ignoreCase = true) ||
                url.startsWith("webcal://", ignoreCase = true)
    }

    private fun validateUrl(url: String) {
        when {
            // Checked first so a blank or whitespace-only URL gets the empty message rather than
            // the format one.
            url.isBlank() -> throw CalendarUrlException("Calendar URL cannot be empty")
            !isValidUrl(url) -> throw CalendarUrlException("Invalid calendar URL format")
        }
    }

    /**
     * Imports a calendar from a remote [url] (http/https/webcal) and saves it via the layers repository.
     *
     * @throws CalendarUrlException if the URL is blank or has an invalid format.
     */
    suspend fun importFromUrl(url: String, config: CalendarLayerConfig) {
        validateUrl(url)
        val layer = importCalendarRepository.importFromUrl(url, config)
        layersRepository.saveLayer(uid.value, layer)
    }
}
