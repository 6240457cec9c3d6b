package app.period

import app.datetime.DateFormats
import app.filetype.FileCategory
import app.filetype.findByExtension
import app.time.period.DateFormatter
import app.time.period.Instant2
import app.time.period.ZoneId
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.offsetAt
import search.SearchEventAttachment
import search.SearchEventAttendee

/**
 * Formats this instant with a day-name format built from the given months.
 */
fun Instant2.formatDateRange(
    months: List<String>,
    timeZone: ZoneId
): String {
    val formats = DateFormats
    val dateFormat = formats.dayMonthFormat(MonthNames(months))
    val formatter = DateFormatter.format(this, dateFormat, timeZone.offsetAt(this))
    return formatter
}

fun SearchEventAttachment.toAttachmentUi() : SearchItemUi.EventUi.AttachmentUi {
    // File extension: the text after the last '.', lower-cased
    val ext = this
        .name.substringAfterLast('.', "")
        .lowercase()
    val name = this.name
    // Null highlights become an empty list, so the UI model never holds null.
    val h : List<IntRange> = name.highlightRanges(this.highlights)
    // A name like "Report.PDF" gives "pdf"; a name with no '.' gives an empty extension.
    val c : FileCategory = findByExtension(ext)

    return SearchItemUi.EventUi.AttachmentUi(
        name = name,
        type = c,
        highlights = h
    )
}

fun SearchEventAttendee.toAttendeeUi() : SearchItemUi.EventUi.AttendeeUi {
    return SearchItemUi.EventUi.AttendeeUi(
        name = this.name,
        highlights = name.highlightRanges(this.highlights)
    )
}

/**
 * Where each matched part stands in this text, in order: start until end (exclusive), the span form
 * the search list draws. A part that is not found again is left out.
 */
fun String.highlightRanges(highlights: List<String>?): List<IntRange> {
    var from = 0
    return highlights.orEmpty().mapNotNull { part ->
        val start = indexOf(part, from).takeIf { part.isNotEmpty() && it >= 0 } ?: return@mapNotNull null
        from = start + part.length
        start..from
    }
}
