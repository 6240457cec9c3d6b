package app.signature

import filetransfer.DownloadFileSignature
import kotlinx.coroutines.flow.Flow

/** Which of the wanted files are already on the device, as the files come and go. */
interface DownloadFileStatusUseCase {
    fun transformSignatures(signatures: Flow<List<DownloadFileSignature>>): Flow<Collection<DownloadFileSignature>>
}
