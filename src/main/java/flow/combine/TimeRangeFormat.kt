/*
 * Formats a closed range of Instant2 values as text. Each endpoint is rendered with the combined
 * format at the offset in effect at that instant.
 */
package flow.combine

import app.datetime.DateFormats
import app.time.period.DateFormatter
import app.time.period.Instant2
import app.time.period.ZoneId
import kotlinx.datetime.offsetAt

/**
 * The result reads as "<start> - <end>".
 */
fun ClosedRange<Instant2>.formatTimeRange(timeZone: ZoneId = ZoneId.currentSystemDefault()): String {
    val start = this.start
    // The offset is taken per endpoint, so a range crossing an offset change shows different
    // offsets.
    val time = DateFormatter.format(start, DateFormats.combinedFormat, timeZone.offsetAt(start))
    val end = endInclusive
    val format = time + " - " + DateFormatter.format(
        end,
        DateFormats.combinedFormat,
        timeZone.offsetAt(end)
    )
    return format
}
