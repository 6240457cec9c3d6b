package calendar.attachments.allfiles

import app.attachments2.DownloadItem

/** The files the all-files sheet lists. */
data class AttachmentFile(val files: List<DownloadItem>)
