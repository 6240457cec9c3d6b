package app.time3

import app.util3.CalendarUtils
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus
import kotlinx.datetime.offsetAt
import kotlinx.datetime.offsetIn
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * Shifts this [Instant] back by the UTC offset that [timeZone] has at this instant.
 *
 * @param timeZone The timezone to extract the offset from.
 * @return The shifted [Instant].
 */
fun Instant.withSecondsOffset(timeZone: TimeZone): Instant =
    minus(timeZone.offsetAt(this).totalSeconds.toDuration(DurationUnit.SECONDS))

/**
 * Returns today's [Instant] at the time of day given by [pattern] in [timeZone].
 *
 * @param pattern The time of day to parse, e.g. HH:MM or HH:MM:SS.
 * @param timeZone The timezone where this time will be in.
 */
fun Instant.Companion.currentFormatted(pattern: String, timeZone: TimeZone = TimeZone.currentSystemDefault()): Instant =
    Clock.System.now().withOffsetMillis(LocalTime.parse(pattern).toMillisecondOfDay().toLong(), timeZone)

/**
 * Returns the bounds of the calendar month that contains this [Instant].
 *
 * @param timeZone The time zone to evaluate the boundaries in.
 * @return A range from the start of the month up to one second before the start of the next month.
 */
fun Instant.weekRange(timeZone: TimeZone): ClosedRange<Instant> {
    val date = toLocalDateTime(timeZone)
    val startOfWeek = LocalDate(date.year, date.monthNumber, 1)
    // Adding a month to the 1st lands on the 1st of the next month, and December rolls into
    // January.
    val endOfWeek = startOfWeek.plus(1, DateTimeUnit.MONTH)

    return startOfWeek.atStartOfDayIn(timeZone)..
        endOfWeek.atStartOfDayIn(timeZone).minus(1, DateTimeUnit.SECOND)
}

/**
 * Counts the whole weeks from Monday, 1970-01-05, to this [Instant].
 *
 * @param timeZone The time zone to evaluate the boundaries in.
 * @return The number of whole weeks passed since that Monday.
 */
fun Instant.weekOfYear(timeZone: TimeZone): Int {
    val firstDay =
        Instant.fromEpochMilliseconds(0L).plus(4.toDuration(DurationUnit.DAYS)).withSecondsOffset(timeZone)

    // daysUntil counts whole days in timeZone. For example, 14 days gives week 2.
    return firstDay.daysUntil(this, timeZone) / 7
}

/**
 * Finds the range spanning the given week, counted from Monday, 1970-01-05.
 *
 * @param weekOfYear The number of weeks since 1970-01-05, as returned by [weekOfYear].
 * @param timeZone The time zone representing the boundaries.
 * @return A range from the start of the requested week to the start of the following week.
 */
fun weekRangeOfYear(weekOfYear: Int, timeZone: TimeZone): ClosedRange<Instant> {
    // Epoch day 4 is the same Monday that weekOfYear counts from, so its results map back here.
    val start = LocalDate.fromEpochDays(4)
    val weekStart = start.plus(weekOfYear, DateTimeUnit.WEEK)
    val weekEnd = weekStart.plus(7, DateTimeUnit.DAY)

    // The end is the next week's start, and the closed range includes it.
    return weekStart.atStartOfDayIn(timeZone)..weekEnd.atStartOfDayIn(timeZone)
}

/**
 * Returns midnight UTC of the calendar date that this [Instant] falls on in [timeZone].
 *
 * @param timeZone The time zone to evaluate the date in.
 */
fun Instant.startOfDayAt(timeZone: TimeZone): Instant {
    // Passing the zone offset cancels it out. 01:00 local in UTC+3 gives 00:00 UTC of that local
    // date.
    return withOffsetMillis(
        timeZone.offsetAt(this).totalSeconds.toDuration(
            DurationUnit.SECONDS
        ).inWholeMilliseconds, timeZone
    )
}

/**
 * Treats offsetMillis as a time of day on this instant's local date, using the offset at this
 * instant. With UTC+2 and 9 hours, it gives 07:00 UTC of that date.
 */
fun Instant.withOffsetMillis(offsetMillis: Long, timeZone: TimeZone = TimeZone.currentSystemDefault()): Instant {
    val currentDateDay = toLocalDateTime(timeZone).date.toEpochDays()
    val zoneOffsetMillis = timeZone.offsetAt(this).totalSeconds.toDuration(
        DurationUnit.SECONDS
    ).inWholeMilliseconds

    val dayOffsetMillis = currentDateDay.toDuration(DurationUnit.DAYS).inWholeMilliseconds

    val targetUtcMillis = dayOffsetMillis + offsetMillis - zoneOffsetMillis

    return Instant.fromEpochMilliseconds(targetUtcMillis)
}

/** Shifts this [Instant] forward by its UTC offset in [timeZone]. */
fun Instant.toLocalTime(timeZone: TimeZone) =
    plus(offsetIn(timeZone).totalSeconds.toDuration(DurationUnit.SECONDS))

/**
 * Offset 0 gives the instant at which today's local date began in timeZone.
 */
fun Instant.Companion.nowInZone(timeZone: TimeZone): Instant =
    Clock.System.now().withOffsetMillis(0, timeZone)

/** The functions above in call form, with the receiver as the first argument. */
object TimeZoneUtils {
    fun withOffsetMillis(instant: Instant, offsetMillis: Long, timeZone: TimeZone): Instant =
        instant.withOffsetMillis(offsetMillis, timeZone)

    /** The time of day reached [offsetMillis] after the start of the instant's local date. */
    fun withZeroTime(instant: Instant, offsetMillis: Long, timeZone: TimeZone): Instant =
        instant.withOffsetMillis(offsetMillis, timeZone)

    /** Midnight in the system zone of the date that [instant] falls on in [timeZone]. */
    fun toUtcDay(instant: Instant, timeZone: TimeZone): Instant =
        with(CalendarUtils) { instant.toUtcDay(timeZone) }

    /** Today at the time of day given by [pattern] (HH:MM or HH:MM:SS) in the system zone. */
    fun parseTime(companion: Instant.Companion, pattern: String): Instant =
        companion.currentFormatted(pattern)

    fun nowInZone(companion: Instant.Companion, timeZone: TimeZone): Instant =
        companion.nowInZone(timeZone)

    fun toLocalTime(instant: Instant, timeZone: TimeZone): Instant = instant.toLocalTime(timeZone)

    fun weekOfYear(instant: Instant, timeZone: TimeZone): Int = instant.weekOfYear(timeZone)
}
