/*
 * Uploads files in coroutines on the given scope and publishes the status of each path as a
 * StateFlow list. Each upload first records a Paused entry at zero progress. It then requests
 * upload info, streams the file while mapping progress events, fetches the public URL and marks
 * the entry Completed. The job map and the state list are both keyed by file path, and cancel
 * clears both.
 */
package attachment.upload

import filetransfer.DownloadState
import filetransfer.UploadState
import io.files.FileSourceOpener
import io.files.PathUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import upload.UploadApi

class AttachmentUploader(
    private val scope: CoroutineScope,
    private val apiService: UploadApi,
    private val uploadAttachmentsUrl: String
): UploadFileService {

    private val _states = MutableStateFlow(emptyList<UploadState>())
    override val states: StateFlow<List<UploadState>> = _states.asStateFlow()
    /**
     * Keyed by file path; cancel looks the running job up here.
     */
    private val jobs = mutableMapOf<String, Job>()

    override fun upload(filePaths: Collection<String>) {
        filePaths.onEach { upload(it) }
    }

    override fun cancel(filePath: String) {
        jobs[filePath]?.cancel()
        jobs.remove(filePath)
        removeState(filePath)
        AnalyticsTrackerWrapper.remove(filePath)
    }

    private fun removeState(filePath: String) = _states.update {
        val newValue = it.filter { state -> state.filePath != filePath }
        return@update newValue
    }

    /**
     * Replaces the entry for this path in place, or appends one if none exists, so list order is
     * kept.
     */
    private fun updateState(filePath: String, status: DownloadState) = _states.update { currentList ->
        val newState = UploadState(filePath, status)
        var itemUpdated = false
        val newList = currentList.map {
            if (it.filePath == filePath) {
                itemUpdated = true
                newState
            } else it
        }
        return@update if (!itemUpdated) newList + newState else newList
    }

    private fun upload(filePath: String) {

        val initialSize = AnalyticsTrackerWrapper.getFileSize(filePath)
        updateState(filePath, DownloadState.Paused(progress = 0f, initialSize))

        val job = scope.launch {
            val fileName = PathUtils.getFileName(filePath) ?: filePath

            // A failure other than cancellation is recorded as Failed, then rethrown to end the
            // coroutine. Cancellation is rethrown with no state, so the entry that cancel removed
            // is not recreated.
            val uploadInfo = runCatching { apiService.requestUploadInfo(uploadAttachmentsUrl + fileName) }
                .onFailure { if (it !is CancellationException) updateState(filePath, DownloadState.Failed(it, initialSize))  }
                .getOrThrow()

            apiService.uploadFile(
                path = uploadInfo.uploadLink.href,
                byteBuffer = FileSourceOpener.openSource(filePath)
            ).catch {
                updateState(filePath, DownloadState.Failed(it, initialSize))
                throw it
            }.map {
                it.toProgress(initialSize)
            }.filterNotNull().collect {
                updateState(filePath, it)
            }

            val downloadUrl = runCatching {
                // The !! turns a missing data payload into a failure, reported the same way as a
                // failed request.
                apiService.requestUploadedFileInfo(uploadInfo.operationLink.href).data!!.publicUrl
            }.onFailure {
                if (it !is CancellationException) updateState(filePath, DownloadState.Failed(it, initialSize))
            }.getOrThrow()

            updateState(filePath, DownloadState.Completed(
                filePath = filePath,
                url = downloadUrl,
                size = initialSize
            ))
            AnalyticsTrackerWrapper.remove(filePath)
        }

        jobs[filePath] = job
    }
}
