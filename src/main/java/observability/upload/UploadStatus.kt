/*
 * Lists the upload states and maps a stored name back to its state.
 */
package observability.upload

enum class UploadStatus {
    PUSH_CREATED,
    PUSH_RECEIVED,
    START_UPLOADING,
    FINISH_UPLOADING;

    companion object {
        private val defaultStatus: UploadStatus = PUSH_CREATED

        fun fromName(name: String?): UploadStatus {
            // The match is exact and case-sensitive, so null, "push_created" or any unknown name
            // falls back to PUSH_CREATED.
            return entries.firstOrNull { it.name == name } ?: defaultStatus
        }
    }
}
