/*
 * Models the rows of the search result list: separator rows that carry only a title, and event
 * rows that carry display text, highlight spans, attendees, attachments, color and a background
 * style.
 */
package app.period

import app.filetype.FileCategory
import app.marks.EventColor
import calendar.event.EventId

sealed class SearchItemUi {
    data class SeparatorUi(
        val title: String,
    ) : SearchItemUi()

    /**
     * Each highlights list marks spans in the text field just before it, in text order, built by
     * highlightRanges with the end set one past the last matched character.
     */
    data class EventUi(
        val calendarEventId: EventId,
        val layerId: Long?,
        val stableId: String,
        val header: String,
        val title: String,
        val titleHighlights: List<IntRange>,
        val description: String?,
        val descriptionHighlights : List<IntRange>,
        val location : String?,
        val locationHighlights: List<IntRange>,
        val attendees: List<AttendeeUi>,
        val moreAttendees: Int,
        val attachments: List<AttachmentUi>,
        val color: EventColor,
        val background: EventBackground,
    ) : SearchItemUi() {

        enum class EventBackground {
            Fill,
            Muted,
            Striped
        }

        /**
         * The type is looked up from the extension after the last dot of the name, lower-cased.
         */
        data class AttachmentUi(
            val name: String,
            val type: FileCategory,
            val highlights: List<IntRange>
        )

        data class AttendeeUi(val name: String, val highlights: List<IntRange>)
    }
}
