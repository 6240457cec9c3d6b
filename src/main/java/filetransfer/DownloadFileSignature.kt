package filetransfer

/**
 * Equality and hashing cover both fileName and url, though neither is readable outside.
 */
data class DownloadFileSignature(
    private val fileName: String,
    private val url: String
)
