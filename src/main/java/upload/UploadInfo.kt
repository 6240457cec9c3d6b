/*
 * Serializable model of the upload-info response: two links, for the operation and the upload,
 * read from snake_case keys.
 */
package upload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UploadInfo(
    @SerialName("operation_link")
    val operationLink: Link,

    @SerialName("upload_link")
    val uploadLink: Link,
) {
    @Serializable
    data class Link(
        val href: String,
        val method: String,
        val templated: Boolean,
    )
}
