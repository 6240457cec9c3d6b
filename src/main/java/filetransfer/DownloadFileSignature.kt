package filetransfer

import calendar.event.Attachment

/**
 * Equality and hashing cover both fileName and url, though neither is readable outside.
 */
data class DownloadFileSignature(
    private val fileName: String,
    private val url: String
) {
    /** Only files already on the device are reported, so a reported one is complete. */
    val isCompleted: Boolean get() = true

    /** A file is known by its link. */
    val id: String get() = url

    /** This is [attachment]'s file: the same name and link. */
    fun isCompatible(attachment: Attachment): Boolean = this == DownloadFileSignature(attachment.name, attachment.url)
}
