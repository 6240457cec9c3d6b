/*
 * Handles one log-upload request per timestamp: it loads the datasync records, builds a named
 * archive, gets upload info sized to that archive, uploads it, and stores the file name, time,
 * download URL and bucket on the records. Record status moves from PUSH_RECEIVED to
 * START_UPLOADING along the way. Errors are logged, not thrown. Subscribe and unsubscribe pass the
 * timestamp to an optional push subscription repository.
 */
package app.observability2

import app.archive.ArchiveGenerator
import app.archive.ArchiveNameFactory
import app.archive.LogUploader
import app.archive.UploadInfoProvider
import app.datasync.DatasyncRepository
import app.datasync.model.DatasyncBucket
import logging.Logger2
import observability.upload.UploadStatus
import push.PushSubscriptionRepository
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

internal class ObservabilityOrchestrator(
    private val repository: DatasyncRepository,
    private val logger: Logger2,
    private val uploadInfoProvider: UploadInfoProvider,
    private val fileUploader: LogUploader,
    private val fileKeyCreator: ArchiveNameFactory,
    private val logsArchivator: ArchiveGenerator,
    private val datasyncClient: PushSubscriptionRepository?,
) {
    suspend fun uploadLogs(
        timestampSeconds: Long,
    ) {
        var uploadedArchivePath: String? = null
        try {
            // A null result ends the request before any status change or archive name, so the
            // finally block has nothing to submit.
            val records = repository.loadRecords(timestampSeconds) ?: return
            repository.updateStatus(timestampSeconds, records, UploadStatus.PUSH_RECEIVED)
            uploadedArchivePath = fileKeyCreator.createArchiveName(timestampSeconds)

            val logsArchive = logsArchivator.createArchive(
                uploadedArchivePath,
            )
            // A null upload info stops the request with the records left at PUSH_RECEIVED. The
            // archive already built is still submitted in the finally block.
            val uploadInfo = uploadInfoProvider
                .getUploadInfo2(timestampSeconds, logsArchive.size())
                ?: return

            repository.updateStatus(timestampSeconds, records, UploadStatus.START_UPLOADING)
            fileUploader.uploadArchive(uploadedArchivePath, logsArchive, uploadInfo)
            repository.setLogFileName(
                timestampSeconds,
                records,
                uploadedArchivePath,
                Clock.System.now().toEpochMilliseconds(),
                uploadInfo.downloadUrl,
                DatasyncBucket.LOGS_BUCKET
            )
        } catch (exception: Throwable) {
            // Catching Throwable means callers see no exception from this method, whatever step
            // failed.
            logger.error(exception, "ObservabilityOrchestrator: Failed to proceed request")
        } finally {
            // The created archive is handed back even when the upload failed or was cancelled.
            withContext(NonCancellable) {
                // The path stays null when the failure came before the name was created, so there
                // is no archive to submit.
                val filePath = uploadedArchivePath ?: return@withContext null
                logsArchivator.submitArchive(filePath)
            }
        }
    }

    suspend fun subscribe(
        timestampSeconds: Long
    ) {
        try {
            // With no client, subscribing does nothing and logs nothing.
            datasyncClient?.addSubscription(timestampSeconds)
        } catch (exception: Exception) {
            logger.error(exception, "ObservabilityOrchestrator: Failed to subscribe to datasync updates")
        }
    }

    suspend fun unsubscribe(
        timestampSeconds: Long
    ) {
        try {
            datasyncClient?.removeSubscription(timestampSeconds)
        } catch (exception: Exception) {
            logger.error(exception, "ObservabilityOrchestrator: Failed to remove subscription to datasync updates")
        }
    }
}
