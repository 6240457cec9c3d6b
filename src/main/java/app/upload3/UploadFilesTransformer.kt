/*
 * Narrows the upload service's list of upload states to the files currently selected.
 */
package app.upload3

import attachment.upload.UploadFileService
import filetransfer.UploadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class UploadFilesTransformer(
    private val uploadFileService: UploadFileService
): FileUploadProcessor {
    /**
     * When a new selection arrives, filtering against the previous one is cancelled. An empty
     * selection emits an empty list on every service update.
     */
    override fun observe(files: Flow<List<String>>): Flow<List<UploadState>> =
        files.transformLatest { selectedFiles ->
            emitAll(
                uploadFileService.states
                    .map { uploadStates ->
                        uploadStates.filter { upload -> upload.filePath in selectedFiles }
                    }
            )
        }
}
