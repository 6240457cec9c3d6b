package app.calendar.importer

import importer.ImportDataSource
import app.layers.LayersRepository
import busy.CalendarLayerConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import okio.FileSystem
import okio.Path.Companion.toPath

/**
 * Use case for importing a calendar from a local file.
 * Validates file existence and delegates import to the repository,
 * then persists the imported layer via [LayersRepository].
 */
class CalendarFileImportUseCase(
    private val importCalendarRepository: ImportDataSource,
    private val layersRepository: LayersRepository,
    private val uid: StateFlow<Long>,
) {
    /**
     * Runs on the IO dispatcher because the existence check touches the file system; the blank
     * check comes first so an empty path never reaches toPath.
     */
    private suspend fun validateFile(path: String) = withContext(Dispatchers.IO) {
        when {
            path.isBlank() -> throw ImportException("File path cannot be empty")
            !FileSystem.SYSTEM.exists(path.toPath()) -> throw ImportException("File does not exist")
        }
    }

    /**
     * Imports a calendar from a local file at [path] and saves it via the layers repository.
     *
     * @throws ImportException if the file path is blank or the file does not exist.
     */
    suspend fun importFromFile(path: String, config: CalendarLayerConfig) {
        validateFile(path)
        val layer = importCalendarRepository.importFromFile(path, config)
        // Reads the uid current at save time, after the import finishes, not when the call
        // started.
        layersRepository.saveLayer(uid.value, layer)
    }
}
