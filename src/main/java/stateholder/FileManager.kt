package stateholder

import kotlinx.coroutines.flow.StateFlow

/** Keeps the files of the attachments being uploaded and downloaded, as a state that views observe. */
interface FileManager {
    val state: StateFlow<List<Any>>
}
