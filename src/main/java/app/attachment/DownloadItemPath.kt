package app.attachment

import app.attachments2.DownloadItem

/** Where an attachment's file is: its local path while it is a local file, else its link. */
val DownloadItem.path: String?
    get() = when (this) {
        is DownloadItem.LocalDownloadItem -> localPath
        is DownloadItem.RemoteDownloadItem -> url
        is DownloadItem.SynchronizedItem -> url
    }
