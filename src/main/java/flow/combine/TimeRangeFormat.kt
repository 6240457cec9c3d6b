package flow.combine

import app.datetime.DateFormats
import app.time.period.DateFormatter
import app.time.period.Instant2
import app.time.period.ZoneId
import app.time.period.toZoned
import calendar.ranges.LayerPair

/**
 * Both ends must be Instant2, or the casts throw. The result reads as "<start> - <end>".
 */
fun LayerPair<*, *>.formatTimeRange(timeZone: ZoneId = ZoneId.systemDefault()): String {
    val start = first as Instant2
    val time = DateFormatter.format(start, DateFormats.combinedFormat, timeZone.toZoned(first as Instant2))
    val end = second as Instant2
    val format = time + " - " + DateFormatter.format(
        end,
        DateFormats.combinedFormat,
        timeZone.toZoned(second as Instant2)
    )
    return format
}
