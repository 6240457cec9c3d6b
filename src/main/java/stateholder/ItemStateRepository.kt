/*
 * Implements FileManager by exposing a read-only StateFlow view of a private list that starts
 * empty. Only this class can write to it.
 */
package stateholder

import files.PathResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import upload.UploadApi

class ItemStateRepository(
    private val scope: CoroutineScope,
    private val api: UploadApi,
    private val pathResolver: PathResolver
) : FileManager {

    private val _state = MutableStateFlow<List<Any>>(emptyList())
    override val state: StateFlow<List<Any>> = _state.asStateFlow()
}
