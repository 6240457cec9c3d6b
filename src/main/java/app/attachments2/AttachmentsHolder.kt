package app.attachments2

import calendar.event.Attachment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The attachments section of the event screen: its files, the uploads and the sheets it opens. */
interface AttachmentsHolder {
    val events: Flow<AttachmentResult>
    val state: StateFlow<AttachmentsHolderStateUi>
    val hasChanges: StateFlow<Boolean>

    fun onDestroy()
    fun onAttachmentAdded(attachmentUi: DownloadItem)
    fun clear()
    fun onFilesSelected(files: List<String>)
    fun onViewAttachments()
    fun onAttachmentClicked(attachmentUi: DownloadItem)
    fun getAttachmentFiles(): List<Attachment>
    fun onClosed()
}
