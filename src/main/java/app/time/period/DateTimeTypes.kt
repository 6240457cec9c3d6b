package app.time.period

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/*
 * The app's names for the date-time types of kotlinx-datetime. Members that kotlinx-datetime has
 * are called under their own names; the conversions below are the app's own.
 */

/** A point on the UTC time line. */
typealias Instant2 = kotlinx.datetime.Instant

typealias Instant = kotlinx.datetime.Instant

/** A time zone, such as `Europe/Moscow` or a fixed offset. */
typealias ZoneId = TimeZone

/** A date without a time or zone. */
typealias CalendarDate = LocalDate

/** A time of day (hour and minute), as picked in the time picker. */
typealias TimePeriod = LocalTime

typealias Clock = kotlinx.datetime.Clock

fun CalendarDate.formatDate(format: DateTimeFormat<LocalDate>): String = format(format)

object DateFormatter {
    /** Formats [instant] with a format of date, time and offset, shown at [offset]. */
    fun format(
        instant: Instant2,
        format: DateTimeFormat<DateTimeComponents>,
        offset: UtcOffset = UtcOffset.ZERO,
    ): String = instant.format(format, offset)

    /** Formats the UTC date and time of [instant] with a date-time format. */
    @JvmName("formatUtc")
    fun format(instant: Instant2, format: DateTimeFormat<LocalDateTime>): String =
        format.format(instant.toLocalDateTime(TimeZone.UTC))

    /** The start of the window of [period] that ends at [instant], counted in [zone]. */
    fun rangeStart(instant: Instant2, period: DateTimePeriod, zone: ZoneId): Instant2 =
        instant
            .minus(period.years * 12 + period.months, DateTimeUnit.MONTH, zone)
            .minus(period.days, DateTimeUnit.DAY, zone)
}

object DateRanges {
    /** The end of the window of [period] that starts at [instant], counted in [zone]. */
    fun rangeEnd(instant: Instant2, period: DateTimePeriod, zone: ZoneId): Instant2 =
        instant
            .plus(period.years * 12 + period.months, DateTimeUnit.MONTH, zone)
            .plus(period.days, DateTimeUnit.DAY, zone)
}
