/*
 * Maps upload events to DownloadState, yielding progress only for InProgress events.
 */
package attachment.upload

import filetransfer.DownloadState
import upload.UploadState

fun UploadState.toProgress(size: Long): DownloadState? {
    return when(this) {
        is UploadState.InProgress -> {
            // For example, 250 uploaded of 1000 gives 0.25.
            val progress = uploadSize.toFloat() / size
            DownloadState.InProgress(
                progress = progress,
                size = size
            )
        }
        UploadState.LoadStarted -> null
        UploadState.Complete -> null
    }
}
