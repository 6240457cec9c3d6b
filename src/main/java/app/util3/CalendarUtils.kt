package app.util3

import app.localization.MonthSymbols
import app.strings.ParticipantsStrings
import app.time3.stepDuration
import app.time3.zoneTime
import kotlin.math.abs
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

object CalendarUtils {
    /** Adds to [selectedDay] the 30-minute step duration computed for [timeZone]. */
    fun addHalfHourInZone(selectedDay: Instant, timeZone: TimeZone): Instant {
        val zoneValue = zoneTime(timeZone)
        val nextHalfHour = stepDuration(zoneValue, 30)
        return selectedDay.plus(nextHalfHour)
    }

    /** Adds the difference between two optional instants, defaulting to half an hour when unavailable. */
    fun Instant.addDurationBetween(start: Instant?, end: Instant?): Instant {
        // The absolute difference makes the order of start and end irrelevant. For example, start
        // 10:00 and end 09:15 add 45 minutes. If either instant is null, exactly 30 minutes are
        // added.
        return if (start != null && end != null) plus(abs(end.toEpochMilliseconds() - start.toEpochMilliseconds()).milliseconds) else addHalfHour()
    }

    /** Returns the start, in UTC, of this instant's date in [timeZone]. */
    fun Instant.toUtcDay(timeZone: TimeZone): Instant {
        // The date is read in timeZone, and midnight is taken in UTC, where all-day events start.
        // The result is therefore UTC midnight for the date as seen in timeZone.
        return toLocalDateTime(timeZone).date.atStartOfDayIn(TimeZone.UTC)
    }

    /** Adds half an hour. */
    fun Instant.addHalfHour(): Instant {
        return plus(30.minutes)
    }

    /** Returns the next half-hour mark after [now]; defaults use the system default time zone and the current time. */
    fun nextHalfHourSlot(
        timeZone: TimeZone = TimeZone.currentSystemDefault(),
        now: LocalDateTime = Clock.System.now().toLocalDateTime(timeZone),
    ): Instant {
        // Seconds are ignored. At 10:29 this gives 10:30, while at exactly 10:30 it gives 11:00.
        return if (now.minute < 30) {
            LocalDateTime(now.date, LocalTime(now.hour, 30)).toInstant(timeZone)
        } else {
            // Adding one hour to the instant, rather than building hour + 1, avoids an invalid
            // hour of 24 when now is in the 23:00 hour.
            LocalDateTime(now.date, LocalTime(now.hour, 0)).toInstant(timeZone).plus(1.hours)
        }
    }

    /** Checks whether the receiver has the shape of an email address. */
    fun String.isValidEmail(): Boolean {
        return emailRegex.matches(this)
    }

    /** Adds the whole hours of [hours] to [date], plus the fractional part rounded down to a quarter hour. */
    fun addFractionalHours(hours: Float, date: Instant): Instant {
        val wholeRawHours = hours.toInt()

        // toInt truncates toward zero, so negative input gives a non-positive decimal, which maps
        // to 0 minutes. For example, 1.6 hours gives 1 h 30 min.
        val decimal: Float = hours - wholeRawHours

        val minutes: Int = when {
            decimal < 0.25f -> 0
            decimal < 0.5f -> 15
            decimal < 0.75f -> 30
            else -> 45
        }

        // Add the resulting hours and minutes to the date
        return date
            .plus(wholeRawHours.hours)
            .plus(minutes.minutes)
    }

    fun String.formatTimeZoneOffset(userTimeZone: TimeZone, translationsUseCase: MonthSymbols): String? {
        return runCatching {
            val now: Instant = Clock.System.now()

            // An unknown zone id throws here, and the receiver string is then returned unchanged.
            val offsetTargetSeconds: Int = TimeZone.of(this).offsetAt(now).totalSeconds
            val offsetUserSeconds: Int = userTimeZone.offsetAt(now).totalSeconds

            // Integer division truncates toward zero, so a 5:30 difference shows as 5 and any
            // difference under an hour gives null.
            val offsetDifferenceHours: Int = (offsetTargetSeconds - offsetUserSeconds) / 3600
            val unitOfTime = translationsUseCase.getSymbol(ParticipantsStrings.UnitsOfTime)

            when {
                offsetDifferenceHours > 0 -> "+${offsetDifferenceHours}${unitOfTime}"
                offsetDifferenceHours < 0 -> "$offsetDifferenceHours${unitOfTime}" // Negative number already includes a '-' sign
                else -> null
            }
        }.getOrDefault(this)
    }

    /**
     * The domain must contain at least one dot after its first label.
     */
    private val emailRegex: Regex = Regex("""^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\.[a-zA-Z0-9-.]+$""")
}
