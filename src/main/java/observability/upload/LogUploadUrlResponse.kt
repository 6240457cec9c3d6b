/*
 * Serializable response holding an upload URL and a download URL, read from the JSON fields
 * upload_url and support_download_url.
 */
package observability.upload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LogUploadUrlResponse(
    @SerialName("upload_url")
    val uploadUrl: String,
    @SerialName("support_download_url")
    val downloadUrl: String
)
