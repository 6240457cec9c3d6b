package app.upload3

import filetransfer.UploadState
import kotlinx.coroutines.flow.Flow

/** The upload states of the files currently selected. */
interface FileUploadProcessor {
    fun observe(files: Flow<List<String>>): Flow<List<UploadState>>
}
