/*
 * Pairs a local file path with its transfer state.
 */
package filetransfer

data class UploadState(
    val filePath: String,
    val status: DownloadState
)
