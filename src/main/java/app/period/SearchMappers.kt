package app.period

import app.datetime.DateFormats
import app.filetype.FileCategory
import app.filetype.FileCategoryLookup
import app.time.period.DateFormatter
import app.time.period.Instant2
import app.time.period.MeasureConversions
import app.time.period.ZoneId
import dateformat.MonthList
import search.SearchEventAttachment
import search.SearchEventAttendee

/**
 * Formats this instant with a day-name format built from the given months.
 */
fun Instant2.formatDateRange(
    months: List<Any>,
    timeZone: ZoneId
): String {
    val formats = DateFormats.instance
    val dateFormat = formats.dayNameFormat(MonthList(months))
    val formatter = DateFormatter.format(this, dateFormat, MeasureConversions.toPx(timeZone, this))
    return formatter
}

fun SearchEventAttachment.toAttachmentUi() : SearchItemUi.SearchEventUi.AttachmentUi {
    // File extension: the text after the last '.', lower-cased
    val ext = this
        .name.substringAfterLast('.', "")
        .lowercase()
    val name = this.name
    // Null highlights become an empty list, so the UI model never holds null.
    val h : List<Any> = this.highlights ?: emptyList()
    // A name like "Report.PDF" gives "pdf"; a name with no '.' gives an empty extension.
    val c : FileCategory = FileCategoryLookup.findByExtension(ext)

    return SearchItemUi.SearchEventUi.AttachmentUi(
        name = name,
        type = c,
        highlights = h
    )
}

fun SearchEventAttendee.toAttendeeUi() : SearchItemUi.SearchEventUi.AttendeeUi {
    return SearchItemUi.SearchEventUi.AttendeeUi(
        name = this.name,
        highlights = this.highlights ?: emptyList()
    )
}
