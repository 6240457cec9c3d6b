package stateholder

import filetransfer.DownloadFileSignature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** Keeps the files of the attachments being uploaded and downloaded, as a state that views observe. */
interface FileManager {
    val state: StateFlow<List<Any>>

    /** The downloaded files among those it keeps, again on each change. */
    fun observeFiles(): Flow<List<DownloadFileSignature>> = state.map { files -> files.filterIsInstance<DownloadFileSignature>() }
}
