package attachment.upload

import filetransfer.UploadState
import kotlinx.coroutines.flow.StateFlow

/**
 * Uploads attachment files and tells the state of each upload under way.
 */
interface UploadFileService {
    val states: StateFlow<List<UploadState>>

    fun upload(filePaths: Collection<String>)

    fun cancel(filePath: String)
}
