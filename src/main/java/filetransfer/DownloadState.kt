/*
 * Models the states of a file transfer, each carrying a size that may be null; Completed makes it
 * non-null.
 */
package filetransfer

sealed class DownloadState(open val size: Long?) {

    data class Completed(
        private val filePath: String,
        val url: String,
        override val size: Long
    ) :
        DownloadState(size)

    data class InProgress(val progress: Float, override val size: Long?) :
        DownloadState(size)

    data class Paused(val progress: Float, override val size: Long?) :
        DownloadState(size)

    /**
     * A failure may have no cause attached.
     */
    data class Failed(private val throwable: Throwable?, override val size: Long?) :
        DownloadState(size)
}
