/*
 * Turns local file paths and their transfer states into download list items, and converts between
 * attachments, download items and download signatures. buildFileItems looks up each path's state
 * and picks an item variant from it, with the percentage text made by formatProgress. toAttachment
 * goes back from an item to an attachment only for items that carry a finished URL, while
 * toFileStates and toFileItem map attachments outward.
 */
package app.attachments2

import app.localization.LocalizedString
import app.localization.MonthSymbols
import calendar.event.Attachment
import filetransfer.DownloadFileSignature
import filetransfer.DownloadState
import filetransfer.FileTransferState
import filetransfer.UploadState
import io.files.PathUtils

fun buildFileItems(
    filePaths: List<String>,
    states: Collection<UploadState>,
    translationsUseCase: MonthSymbols
): List<DownloadItem> {
    return filePaths.map { path ->
        val state = states.firstOrNull { it.filePath == path }?.status
        // Falls back to the whole path when no file name can be taken from it.
        val fileName = PathUtils.getFileName(path) ?: path
        when (state) {
            is DownloadState.Completed -> DownloadItem.LocalDownloadItem.CompletedItem(path, fileName, state.size, state.url)
            is DownloadState.Failed -> DownloadItem.LocalDownloadItem.FailedItem(fileName, path, state.size, translationsUseCase.getSymbol(LocalizedString.FILE_NOT_LOADED))
            is DownloadState.InProgress -> DownloadItem.LocalDownloadItem.InProgressItem(fileName, path, formatProgress(state.progress), state.size)
            is DownloadState.Paused -> DownloadItem.LocalDownloadItem.InProgressItem(fileName, path, formatProgress(state.progress), state.size)
            // A path with no known status still shows as in progress, with empty progress text and
            // no size.
            null -> DownloadItem.LocalDownloadItem.InProgressItem(fileName, path, "", null)
        }
    }
}

// Always throws.
fun matchesAttachment(state: FileTransferState, attachment: Attachment): Boolean {
    throw NullPointerException()
}

fun Collection<Attachment>.toFileStates(): Collection<DownloadFileSignature> {
    return map { DownloadFileSignature(it.name, it.url) }
}

/**
 * Failed and in-progress items give null; a remote item with no size gets 0.
 */
fun DownloadItem.toAttachment(): Attachment? {
    return when (this) {
        is DownloadItem.SynchronizedItem -> Attachment(fileName, url, size)
        is DownloadItem.RemoteDownloadItem -> Attachment(fileName, url, size ?: 0L)
        is DownloadItem.LocalDownloadItem.CompletedItem -> Attachment(fileName, url, size)
        is DownloadItem.LocalDownloadItem.FailedItem, is DownloadItem.LocalDownloadItem.InProgressItem -> null
    }
}

fun Attachment.toFileItem(state: FileTransferState?, translationsUseCase: MonthSymbols): DownloadItem {
    return DownloadItem.SynchronizedItem(name, url, size)
}

/**
 * Truncates toward zero, so 0.456 becomes 45 and gives "45%", and 1.0 gives "100%".
 */
private fun formatProgress(progress: Float): String = "${(progress * 100).toInt()}%"
