/*
 * Serializable request body carrying a size and string tags for a log upload URL.
 */
package observability.upload

import kotlinx.serialization.Serializable

@Serializable
data class GetLogUploadUrlRequest(
    val size: Long,
    val tags: Map<String, String>
)
