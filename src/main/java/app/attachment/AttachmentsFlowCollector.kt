/*
 * Turns one-shot attachment events into UI state for ViewingAttachments: a success records the
 * open-all-files event and stores the file so the sheet appears, and a failure sets the visibility
 * flag to true.
 */
package app.attachment

import androidx.compose.runtime.MutableState
import app.analytics.sheets.FilesSectionAnalytics
import app.attachments2.AttachmentResult
import calendar.attachments.allfiles.AttachmentFile
import kotlinx.coroutines.flow.FlowCollector

internal class AttachmentsFlowCollector(
    private val analytics: FilesSectionAnalytics,
    private val pendingFile: MutableState<AttachmentFile?>,
    private val visible: MutableState<Boolean>,
) : FlowCollector<AttachmentResult> {
    override suspend fun emit(value: AttachmentResult) {
        handleUiState(value)
    }

    /**
     * As an expression body, this when must cover every AttachmentResult subtype, so adding one
     * needs a new branch here.
     */
    private suspend fun handleUiState(it: AttachmentResult) = when (it) {
        is AttachmentResult.Success -> {
            analytics.trackOpenAllFiles()
            updateResult(pendingFile, AttachmentFile(it.value))
        }

        is AttachmentResult.Failure -> updateVisible(visible, true)
    }
}
