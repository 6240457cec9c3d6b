/*
 * Models an attachment download as a sealed set of states: in-progress, completed and failed local
 * items carry a localPath, while SynchronizedItem carries a url and a known size. Progress and
 * error text default to null and are overridden only by the states that have them.
 */
package app.attachments2

sealed interface DownloadItem {
    val fileName: String
    val size: Long?
    val progress: String? get() = null
    val errorMessage: String? get() = null
    val sizeText: String
        get() = size?.let { formatSize(it, FileSize::translationMethod) }.orEmpty()

    sealed interface RemoteDownloadItem : DownloadItem {
        val url: String
    }

    sealed interface LocalDownloadItem : DownloadItem {
        val localPath: String

        data class InProgressItem(
            override val fileName: String,
            override val localPath: String,
            override val progress: String,
            override val size: Long?
        ) : LocalDownloadItem

        data class CompletedItem(
            override val localPath: String,
            override val fileName: String,
            override val size: Long,
            val url: String
        ) : LocalDownloadItem

        data class FailedItem(
            override val fileName: String,
            override val localPath: String,
            override val size: Long?,
            override val errorMessage: String
        ) : LocalDownloadItem
    }

    data class SynchronizedItem(
        override val fileName: String,
        val url: String,
        override val size: Long
    ) : DownloadItem
}
