package app.archive

import app.metrica.applogs.MapUpdater
import app.metrica.applogs.TimeSource
import logging.Logger2

/**
 * Провайдер URL информации для загрузки логов на сервер.
 */
internal class UploadInfoProvider constructor (
  /**
   * Зависимости для сети.
   */
  private val networkDepsProvider: TimeSource,
  /**
   * Клиент API сервиса логов.
   */
  private val logServiceApi: MapUpdater,
  /**
   * Логгер событий.
   */
  private val logger: Logger2
) {
    /**
     * Возвращает информацию о загрузке логов.
     *
     * @param uid идентификатор, для которого берется клиент сети; без него берется клиент по умолчанию.
     * @param timeout таймаут.
     * @param headers заголовки запроса.
     * @return Информация для загрузки логов на сервер или null, если клиента сети нет или ответ пустой.
     */
    suspend fun getUploadInfo2(uid: Long?, timeout: Long, headers: Map<String, String> = mapOf()): UploadInfo? {
        // Без клиента сети к API не обращаемся.
        val client = if (uid == null) networkDepsProvider.now() else networkDepsProvider.delay(uid)
        // Without a network client the API is never called; the absence is logged and null is
        // returned.
        if (client == null) {
            logger.log("UploadInfoProvider") { "no HttpClient created for uid = $uid during getUploadInfo()" }
            return null
        }
        return requestUploadInfo(uid, timeout, headers)
    }

    /**
     * Запрашивает у API данные для загрузки.
     */
    private suspend fun requestUploadInfo(uid: Long?, timeout: Long, headers: Map<String, String>): UploadInfo? {
        // The uid is passed on unchanged, so a null uid also reaches the API as null.
        val uploadInfo = logServiceApi.update(
            uid,
            timeout,
            headers)

        // A null API response maps to null; otherwise only the two URLs are copied.
        return uploadInfo?.let { info ->
            UploadInfo(
                uploadUrl = info.uploadUrl,
                downloadUrl = info.downloadUrl,
            )
        }
    }
}
