/*
 * Serializable reply for an uploaded file: a status and nested data with its public URL. data has
 * no default, so its key must appear in the JSON, though its value may be null.
 */
package upload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Информация о загруженном файле: статус и данные с публичной ссылкой
 */
@Serializable
@SerialName("com.yandex.calendar.fileManager.api.UploadedFileInfo")
data class UploadedFileInfo(
    val status: String,
    val data: UploadedFileData?
) {
    @Serializable
    @SerialName("com.yandex.calendar.fileManager.api.UploadedFileInfo.UploadedFileData")
    data class UploadedFileData(
        @SerialName("public_url")
        val publicUrl: String
    )

}
