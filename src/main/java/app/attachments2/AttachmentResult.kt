package app.attachments2

/** What the attachments section asks its screen to show. */
sealed interface AttachmentResult {
    /** The list of all files, to open in the all-files sheet. */
    data class Success(val value: List<DownloadItem>) : AttachmentResult

    /** The popup to add a file, starting from [type]. */
    data class Failure(val type: AttachType) : AttachmentResult
}
