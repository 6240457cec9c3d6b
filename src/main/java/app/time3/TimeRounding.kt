package app.time3

import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Rounds this [Instant] to the nearest minute accuracy set with [accuraryMinutes].
 *
 * For example, when [accuraryMinutes] = 5, time will round to nearest 5 minutes: 13:00, 13:05,
 * 13:10.
 *
 * @param accuraryMinutes The target time accuracy in minutes.
 * @return The rounded [Instant].
 */
fun Instant.roundToMinutes(accuraryMinutes: Int): Instant {
    // Seconds within the minute are dropped before rounding, while the fraction of a second is
    // kept. With 5, 13:02:50 gives 13:00 and 13:03:10 gives 13:05.
    val totalSeconds = epochSeconds
    val totalMinutes = totalSeconds / 60

    // Zero accuraryMinutes throws ArithmeticException here.
    val remainder = totalMinutes % accuraryMinutes
    val adjustment =
        if (remainder <= accuraryMinutes / 2) {
            -remainder
        } else {
            accuraryMinutes - remainder
        }

    val roundedMinutes = totalMinutes + adjustment
    val offsetSeconds = (roundedMinutes * 60) - totalSeconds

    return plus(offsetSeconds.toDuration(DurationUnit.SECONDS))
}

/**
 * Returns a new [Instant] truncated to the start of the current second.
 *
 * Fractions of a second are set to zero.
 *
 * @return An [Instant] pinned to the exact beginning of the current second.
 */
fun Instant.startOfSecond(): Instant =
    Instant.fromEpochSeconds(epochSeconds)

/**
 * Rounds this [Duration] up to the next multiple of [roundTo] minutes.
 *
 * A duration that already is such a multiple moves on to the next one.
 */
fun Duration.ceilMinutes(roundTo: Int): Duration = with(toLong(DurationUnit.MINUTES)) {
    // Minutes are truncated first. With 15, 0 gives 15, 14m59s gives 15 and 15 gives 30.
    return ((this + roundTo) / roundTo * roundTo).toDuration(DurationUnit.MINUTES)
}

/** Rounds this [Duration] to the nearest multiple of [roundTo] minutes. */
fun Duration.floorMinutes(roundTo: Int): Duration {
    val raw = toLong(DurationUnit.MINUTES)
    val remainder = raw % roundTo
    // Ties round down. With 15, a remainder of 7 drops and 8 moves up.
    val adjustment = if (remainder <= roundTo / 2) {
        -remainder
    } else {
        roundTo - remainder
    }
    return (raw + adjustment).toDuration(DurationUnit.MINUTES)
}

/** Rounds this number of hours to the nearest multiple of [minutes] minutes. */
fun Float.roundHours(minutes: Int): Float =
    with(this * 60) {
        val remainder = this % minutes
        // minutes / 2 is integer division. With 15, 1.3h is 78 minutes, remainder 3, giving 1.25h.
        val adjustment = if (remainder <= minutes / 2) {
            -remainder
        } else {
            minutes - remainder
        }
        return ((this + adjustment) / 60)
    }

fun hoursFromOffset(offset: Duration, pxPerHour: Float): Int {
    val offsetFromMidnight = offset.inWholeMinutes
    // Counted from the one-hour mark. 2h30m at 100 px per hour gives 150, and under an hour gives
    // a negative value.
    return ((offsetFromMidnight - 60f) / 60 * pxPerHour).roundToInt()
}

/** Returns the time that has passed since the start of [selectedDay]'s day in [timeZone]. */
fun dayStartMillis(timeZone: TimeZone, selectedDay: Instant = Clock.System.now()): Duration {
    // This is elapsed time, so on a day with an offset change it differs from the wall clock by
    // that change.
    return selectedDay.minus(
        startOfDayOf(selectedDay.toLocalDateTime(timeZone).date, timeZone)
    )
}

private fun startOfDayOf(
    calendarDate: LocalDate,
    timeZone: TimeZone
): Instant {
    return LocalDateTime(
        calendarDate, LocalTime(0, 0)
    ).toInstant(timeZone)
}
