/*
 * Builds the attachment section's UI state from the event, pending removals, download statuses,
 * selected local files with their upload statuses, and the edit flag, and recomputes it whenever
 * any of these changes. User actions only change the selectedFiles and pendingAttachments flows.
 * Those two flows feed both the state and hasChanges. One-shot results reach the UI through a
 * separate shared flow.
 */
package app.attachments2

import app.analytics.sheets.FilesSectionAnalytics
import app.files.OpenFileUseCase
import app.localization.MonthSymbols
import app.signature.DownloadFileStatusUseCase
import app.upload.CollectionConsumer
import app.upload2.FileUploadPort
import app.upload3.FileUploadProcessor
import calendar.event.Attachment
import calendar.event.CalendarEvent
import calendar.event.EventPermission
import calendar.event.responseStatus
import filetransfer.DownloadFileSignature
import filetransfer.UploadState
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.LogDispatcher
import messaging.callback.MessageListener

class AttachmentsViewModel(
    event: Flow<CalendarEvent?>,
    private val scope: CoroutineScope,
    private val downloadFileStatusUseCase: DownloadFileStatusUseCase,
    private val uploadFileUseCase: CollectionConsumer,
    private val uploadFileCancelUseCase: FileUploadPort,
    uploadFileStatusUseCase: FileUploadProcessor,
    private val openUrlUseCase: MessageListener,
    private val openFileUseCase: OpenFileUseCase,
    private val translationsUseCase: MonthSymbols,
    canEdit: Flow<Boolean>,
    private val reportUseCase: FilesSectionAnalytics,
) : AttachmentsHolder {

    /**
     * No replay or buffer is set, so a result emitted while nothing collects is dropped.
     */
    private val eventFlow = MutableSharedFlow<AttachmentResult>()
    override val events = eventFlow.asSharedFlow()

    /**
     * Local paths chosen for upload, in selection order. The same flow drives upload status
     * observation, so adding or removing a path starts or stops tracking it.
     */
    private val selectedFiles = MutableStateFlow<List<String>>(emptyList())
    /**
     * Synchronized items the user removed. buildState subtracts them from the shown list, and
     * because this is a set, removing the same item twice is stored once.
     */
    private val pendingAttachments = MutableStateFlow<Set<DownloadItem>>(emptySet())

    /**
     * A null event, or an event with no attachments, maps to an empty list rather than skipping
     * the emission.
     */
    private val downloadStates = downloadFileStatusUseCase.transformSignatures(event.map { it?.attachments?.toFileStates()?.toList() ?: emptyList() })

    private val uploadStates: Flow<List<UploadState>> =
        uploadFileStatusUseCase.observe(selectedFiles)

    /**
     * combine emits only after every input has emitted once, so until then the stateIn initial
     * value empty() is exposed. The selected paths and their upload statuses are paired so both
     * reach buildState together.
     */
    override val state = combine(event, pendingAttachments, downloadStates, combine(selectedFiles, uploadStates) { files, statuses -> files to statuses }, canEdit) { originalEvent, toDelete, downloadStatuses, toAddFilesAndStatuses, canEdit ->
        buildState(originalEvent, toDelete, toAddFilesAndStatuses.first, toAddFilesAndStatuses.second, downloadStatuses, canEdit, translationsUseCase)
    }.flowOn(Dispatchers.Default).stateIn(scope, SharingStarted.Eagerly, AttachmentsHolderStateUi.empty())

    private val statePersister = ScopedFlowImpl(scope, state)

    /**
     * For example, one selected file and no removals gives true, and clear() brings it back to
     * false.
     */
    override val hasChanges =
        combine(selectedFiles, pendingAttachments) { toAddFiles, toDelete -> toAddFiles.isNotEmpty() || toDelete.isNotEmpty() }
            .stateIn(scope, SharingStarted.Eagerly, false)

    private val scopedState = ScopedFlowImpl(scope, state)

    init {
        downloadStates.onEach { downloads ->
            downloads.firstOrNull { it.isCompleted }
        }.launchIn(scope)
    }

    override fun onDestroy() {
        reportUseCase.trackShowAddAttachPopup()
        scope.launch {
            eventFlow.emit(AttachmentResult.Failure(AttachType.defaultType()))
        }
    }

    /**
     * A synchronized item is only hidden through pendingAttachments. A local item is dropped from
     * the selection and its upload is cancelled by path.
     */
    override fun onAttachmentAdded(attachmentUi: DownloadItem) {
        reportUseCase.trackDeleteAttachment()
        when (attachmentUi) {
            is DownloadItem.SynchronizedItem -> pendingAttachments.update { it + attachmentUi }
            is DownloadItem.LocalDownloadItem -> {
                selectedFiles.update { it - attachmentUi.localPath }
                uploadFileCancelUseCase.cancel(attachmentUi.localPath)
            }
        }
    }

    override fun clear() {
        // Cancelling has to happen before the list is emptied, because the paths to cancel are
        // read from selectedFiles.
        selectedFiles.value.forEach { uploadFileCancelUseCase.cancel(it) }
        pendingAttachments.update { emptySet() }
        selectedFiles.update { emptyList() }
    }

    override fun onFilesSelected(files: List<String>) {
        // Only paths not already selected are kept and sent to the uploader. A path repeated
        // inside files itself is kept each time.
        val filesToAdd = files.filterNot { it in selectedFiles.value }
        selectedFiles.update { it + filesToAdd }
        uploadFileUseCase.accept(filesToAdd)
    }

    override fun onViewAttachments() {
        scope.launch {
            // Sends the state as it is when the coroutine runs, not as it was at the call.
            eventFlow.emit(AttachmentResult.Success(state.value.attachments))
        }
    }

    override fun onAttachmentClicked(attachmentUi: DownloadItem) {
        reportUseCase.trackOpenAttachment()
        when (attachmentUi) {
            is DownloadItem.SynchronizedItem -> {
                openUrlUseCase.onMessage(attachmentUi.url)
            }
            is DownloadItem.LocalDownloadItem.CompletedItem -> {
                openUrlUseCase.onMessage(attachmentUi.url)
            }
            is DownloadItem.LocalDownloadItem.FailedItem -> {
                // A failed item is handed back to the uploader by its local path, so clicking it
                // starts the upload again.
                uploadFileUseCase.accept(listOf(attachmentUi.localPath))
            }
            else -> {
                LogDispatcher.warn("Unsupported attachment type: $attachmentUi")
            }
        }
    }

    override fun getAttachmentFiles(): List<Attachment> {
        // Items whose toAttachment() returns null are left out.
        return state.value.attachments.mapNotNull { item ->
            item.toAttachment()
        }
    }

    override fun onClosed() {
        clear()
    }

    companion object {

        fun buildState(
            event: CalendarEvent?,
            toDelete: Collection<DownloadItem>,
            toAddFiles: List<String>,
            uploadStates: Collection<UploadState>,
            downloadStatuses: Collection<DownloadFileSignature>,
            canEdit: Boolean,
            translationsUseCase: MonthSymbols,
        ): AttachmentsHolderStateUi {
            // Each attachment is paired with the first compatible download signature, or with null
            // when none matches.
            val existingFiles = event?.attachments
                ?.map { attachment -> downloadStatuses.firstOrNull { it.isCompatible(attachment) }.let { attachment.toFileItem(it, translationsUseCase) } }
                .orEmpty()

            val filesToUpload = buildFileItems(toAddFiles, uploadStates, translationsUseCase)

            // Removal works by equality, so an item in toDelete only disappears if it equals the
            // item built here.
            val filesToShow = existingFiles + filesToUpload - toDelete.toSet()

            // When editing is off, at most three items are shown. For example, five files give
            // three shown and moreCount 2.
            val attachmentsToShow = if (canEdit) filesToShow else filesToShow.take(3)

            // Add and delete both need canEdit, plus either no event or a FullyEditable response
            // status.
            val actualCanEdit = canEdit && (event == null || event.responseStatus == EventPermission.FullyEditable.INSTANCE)

            return AttachmentsHolderStateUi(event, filesToShow, attachmentsToShow, actualCanEdit, actualCanEdit, filesToShow.size - attachmentsToShow.size)
        }

    }
}
