/*
 * Models what an attachment shows as its status: an error, a progress value or a file category
 * found from its extension; create picks one by priority.
 */
package app.attachment

import app.filetype.FileCategory
import app.filetype.findByExtension

sealed interface AttachmentStatus {

    data class Error(
        val message: String
    ) : AttachmentStatus

    data class Progress(
        val value: String
    ) : AttachmentStatus

    data class Extension(
        val attachmentType: FileCategory,
    ) : AttachmentStatus

    companion object {
        fun create(
            progress: String?,
            message: String?,
            attachment: String?
        ): AttachmentStatus? {
            // Priority is message, then progress, then extension: create("50", "failed", "pdf")
            // gives Error("failed"); all three null gives null.
            return when {
                message != null -> Error(message)
                progress != null -> Progress(progress)
                attachment != null -> Extension(findByExtension(attachment))
                else -> null
            }
        }

        /** A file known by its link or its local path shows its type; with neither, no status. */
        fun of(link: String?, path: String?, extension: String?): AttachmentStatus? =
            if (link == null && path == null) null else create(null, null, extension)
    }
}
