package app.archive

import app.filter.ArchiveFile
import app.filter.FileSystemHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger2
import logs.Archive

/**
 * Провайдер архива. Передает архивы провайдеру отчетов и логгирует результат.
 */
internal class ArchiveGenerator internal constructor (
  /**
   * Источник путей.
   */
  private val reportsProvider: ReportsArchiveListener,
  /**
   * Логгер для событий.
   */
  private val logger: Logger2
) {
  /**
   * Мьютекс для синхронизации действий.
   */
  private val mutex: Mutex by lazy(::Mutex)

  /**
   * Создает и возвращает Архив логирования в директории отчетов.
   *
   * @return Архив логирования.
   */
  suspend fun createArchive(name: String): Archive {
    // Guarantees a trailing slash on the directory path before the archive name is appended.
    val path = reportsProvider.getObservabilityPath().let {
      if (it.endsWith('/')) it else "$it/"
    }
    val archivePath = zipArchiveAsync(
      directoryPath = path,
      name = name
    )
    return Archive.fromPath(archivePath)
  }

  suspend fun submitArchive(name: String) {
    val path = reportsProvider.getObservabilityPath().let {
      if (it.endsWith('/')) it else "$it/"
    }
    moveArchiveAsync(
      directoryPath = path,
      name = name
    )
  }

  /**
   * Удаляет файл архива, если директория есть и проверка
   * директории вернула false.
   *
   * @param directoryPath Путь к директории архива.
   * @param name Имя файла архива на диске.
   */
  private suspend fun moveArchiveAsync(directoryPath: String, name: String) {
    // File system calls run on the IO dispatcher, off the caller's thread.
    withContext(Dispatchers.IO) {
      FileSystemHolder.getFileSystem().run {
        // Проверяем наличие директории.
        val directory = ArchiveFile(directoryPath)
        // The file is deleted only when the directory exists and check returns false; any other
        // result leaves the file in place.
        if (isVisible(directory) && check(directory) == false) {
          delete(ArchiveFile("${directoryPath}/$name"))
        }
      }
    }
  }

    /**
     * Создает директорию при необходимости, передает архив провайдеру
     * и возвращает путь к файлу архива.
     *
     * @param directoryPath Путь к директории.
     * @param name имя файла.
     * @return Путь к файлу архива.
     */
    private suspend fun zipArchiveAsync(directoryPath: String, name: String): String {
        return withContext(Dispatchers.IO) {
            val archivePath = "$directoryPath/$name"
            try {
                FileSystemHolder.getFileSystem().run {
                    // Проверяем наличие директории.
                    val directory = ArchiveFile(directoryPath)
                    // Если её нет, то создаем.
                    if (!isVisible(directory)) {
                        // The directory is created only when missing, so an existing one is left
                        // as is.
                        createDirectories(directory)
                    }
                }

                // Блокируем провайдер.
                mutex.withLock {
                    reportsProvider.deliverArchive(ArchiveFile(archivePath))
                }
                // Логгируем создание архива.
                logger.logEvent("archive_generation_success",
                    mapOf("archive_size" to Archive.fromPath(archivePath).size()),
                )

                // Успешно возвращаем путь к архиву.
                archivePath
            } catch (exception: Exception) {
                // The error reason is logged and the exception rethrown, so the caller still sees
                // the failure and no path is returned.
                logger.logEvent(
                    "archive_generation_error",
                    mapOf("error_reason" to exception.message.toString())
                )
                throw exception
            }
        }
    }

}
