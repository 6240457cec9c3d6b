package app.attachments2

sealed interface DownloadItem {
    val fileName: String
    val size: Long?
    val progress: String? get() = null
    val errorMessage: String? get() = null
    /**
     * Empty, never null, when size is unknown; only InProgress and Failed allow a null size.
     */
    val sizeText: String
        get() = size?.let { formatSize(it, FileSize::translationMethod) }.orEmpty()

    sealed interface RemoteDownloadItem : DownloadItem {
        val url: String
    }

    sealed interface LocalDownloadItem : DownloadItem {
        val path: String

        data class InProgress(
            override val fileName: String,
            override val path: String,
            override val progress: String,
            override val size: Long?
        ) : LocalDownloadItem

        data class Completed(
            override val path: String,
            override val fileName: String,
            override val size: Long,
            val url: String
        ) : LocalDownloadItem

        data class Failed(
            override val fileName: String,
            override val path: String,
            override val size: Long?,
            override val errorMessage: String
        ) : LocalDownloadItem
    }

    data class Synchronized(
        override val fileName: String,
        val url: String,
        override val size: Long
    ) : DownloadItem
}
