/*
 * Holds one immutable UI snapshot of an event's attachments: everything kept, the subset shown,
 * the add and delete flags, and how many items are hidden.
 */
package app.attachments2

import calendar.event.CalendarEvent

data class AttachmentsHolderStateUi(
        val originalEvent: CalendarEvent?,
        val attachments: List<DownloadItem>,
        val attachmentsToShow: List<DownloadItem>,
        val canAdd: Boolean,
        val canDelete: Boolean,
        val moreCount: Int,
) {
        /**
         * True as soon as any entry in attachments is an InProgressItem.
         */
        val hasFileAttachments = attachments.any { it is DownloadItem.LocalDownloadItem.InProgressItem }

        companion object {
                fun empty(): AttachmentsHolderStateUi {
                        return AttachmentsHolderStateUi(null, emptyList(), emptyList(), false, false, 0)
                }
        }
}
