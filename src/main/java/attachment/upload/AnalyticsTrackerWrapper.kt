package attachment.upload

import okio.FileSystem
import okio.Path.Companion.toPath
import java.util.concurrent.ConcurrentHashMap

/**
 * The sizes of the files being uploaded, read from disk once per path when its upload starts and
 * dropped when the upload ends or is cancelled.
 */
internal object AnalyticsTrackerWrapper {
    private val sizes = ConcurrentHashMap<String, Long>()

    fun getFileSize(filePath: String): Long =
        sizes.getOrPut(filePath) { FileSystem.SYSTEM.metadataOrNull(filePath.toPath())?.size ?: 0L }

    fun remove(filePath: String) {
        sizes.remove(filePath)
    }
}
