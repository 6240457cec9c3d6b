package stateholder

import filetransfer.DownloadFileSignature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** Keeps the files of the attachments being uploaded and downloaded, as a state that views observe. */
interface FileManager {
    val state: StateFlow<List<Any>>

    /** The downloaded files it keeps, as they come and go. */
    fun observeFiles(): Flow<List<DownloadFileSignature>> = state.map { it.filterIsInstance<DownloadFileSignature>() }
}
