package app.archive

/**
 * Информация для загрузки логов на сервер.
 */
data class UploadInfo(
  /**
   * URL для загрузки.
   */
  val uploadUrl: String,
  /**
   * URL для скачивания.
   */
  val downloadUrl: String
)
