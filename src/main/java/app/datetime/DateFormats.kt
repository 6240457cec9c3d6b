/*
 * Gathers the app's date and time patterns in one object: kotlinx-datetime formats for dates,
 * times and date-time components, builders that take localized day and month names from the
 * caller, a parser for year-month-day strings, and java.time patterns for the schedule title. Each
 * val is built once, when the object is first used, while each function builds a new format on
 * every call.
 */
package app.datetime

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.DayOfWeekNames
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.format.Padding
import kotlinx.datetime.format.char
import kotlinx.datetime.toInstant
import app.calendar.text.DateFormatContext
import app.calendar.text.DateTitleFormat
import java.time.format.DateTimeFormatter

object DateFormats {

    /**
     * Prints day.month.year with the day and month zero-padded, so 5 March 2024 gives 05.03.2024.
     */
    fun formatDate(date: LocalDate): String = date.format(
        LocalDate.Format {
            dayOfMonth()
            char('.')
            monthNumber(Padding.ZERO)
            char('.')
            year()
        })

    /**
     * Parses a `year-month-day` string to the start of that day in [timeZone], or null if it is malformed.
     */
    fun parseDate(string: String, timeZone: TimeZone = TimeZone.currentSystemDefault()): Instant? {
        // Splitting on dashes accepts "2024-3-5" without padding. A leading sign or an extra dash
        // gives more than three parts and so null, and any non-numeric part, spaces included,
        // becomes null and fails the check below.
        val split = string.split("-").map { it.toIntOrNull() }
        return if (split.size == 3 && !split.contains(null)) {
            val list = split.filterNotNull()
            // Out-of-range numbers, such as month 13, give null here. The
            // day starts at midnight in timeZone.
            try {
                LocalDateTime(list[0], list[1], list[2], 0, 0, 0, 0).toInstant(timeZone)
            } catch (e: IllegalArgumentException) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Holds only the day of the month, zero-padded by default.
     */
    private val dayOfMonthFormat =
        DateTimeComponents.Format {
            date(LocalDate.Format { dayOfMonth() })
        }

    /**
     * Year, month and day joined by dashes, with the month and day zero-padded by default, e.g.
     * 2024-03-05.
     */
    val dashedDateFormat =
        DateTimeComponents.Format {
            year()
            chars("-")
            monthNumber()
            chars("-")
            dayOfMonth()
        }

    /**
     * Weekday name, then the unpadded day and the month name, with both sets of names taken from
     * the arguments; English names give "Tuesday, 5 March".
     */
    fun dayNameWithMonthFormat (dayNames: DayOfWeekNames, monthNames: MonthNames): DateTimeFormat<LocalDate> = LocalDate.Format {
        dayOfWeek(dayNames)
        chars(", ")
        dayOfMonth(Padding.NONE)
        chars(" ")
        monthName(monthNames)
    }

    /**
     * Reads or writes just the month name, in the names passed in.
     */
    fun monthNameFormat (monthNames: MonthNames): DateTimeFormat<DateTimeComponents> = DateTimeComponents.Format {
        monthName(monthNames)
    }

    /**
     * E.g. "5 March", with the day unpadded.
     */
    fun dayMonthFormat (monthNames: MonthNames): DateTimeFormat<DateTimeComponents> = DateTimeComponents.Format {
        dayOfMonth(Padding.NONE)
        char(' ')
        monthName(monthNames)
    }

    /**
     * Hour and minute follow a comma and are zero-padded by default, so the output reads like "5
     * March, 09:05".
     */
    fun dayMonthTimeFormat (monthNames: MonthNames) = DateTimeComponents.Format {
        dayOfMonth(Padding.NONE)
        chars(" ")
        monthName(monthNames)
        chars(", ")
        hour()
        chars(":")
        minute()
    }

    /**
     * E.g. "5 March 2024".
     */
    fun dayMonthYearFormat (monthNames: MonthNames) = DateTimeComponents.Format {
        dayOfMonth(Padding.NONE)
        char(' ')
        monthName(monthNames)
        char(' ')
        year()
    }

    /**
     * E.g. "5 March 2024, 09:05".
     */
    fun dayMonthYearTimeFormat (monthNames: MonthNames) = DateTimeComponents.Format {
        dayOfMonth(Padding.NONE)
        char(' ')
        monthName(monthNames)
        char(' ')
        year()
        chars(", ")
        hour()
        chars(":")
        minute()
    }

    /**
     * Holds only the time of day, as zero-padded hours and minutes such as 09:05.
     */
    val combinedFormat =
        DateTimeComponents.Format {
            time(
                LocalTime.Format {
                    hour(Padding.ZERO)
                    char(':')
                    minute(Padding.ZERO)
                })
        }

    /**
     * Runs from the largest unit to the smallest, e.g. 2024.03.05.
     */
    private val reversedDottedDateFormat =
        DateTimeComponents.Format {
            date(
                LocalDate.Format {
                    year()
                    char('.')
                    monthNumber(Padding.ZERO)
                    char('.')
                    dayOfMonth()
                })
        }

    /**
     * Gives the same text as formatDate, e.g. 05.03.2024, but works on date-time components.
     */
    val dottedDateFormat =
        DateTimeComponents.Format {
            date(
                LocalDate.Format {
                    dayOfMonth()
                    char('.')
                    monthNumber(Padding.ZERO)
                    char('.')
                    year()
                })
        }

    /**
     * Dots also separate the time fields, so 5 March 2024 at 09:05 becomes 05.03.2024.09.05.
     */
    val dottedDateTimeFormat =
        DateTimeComponents.Format {
            date(
                LocalDate.Format {
                    dayOfMonth()
                    char('.')
                    monthNumber(Padding.ZERO)
                    char('.')
                    year()
                })
            char('.')
            time(
                LocalTime.Format {
                    hour()
                    char('.')
                    minute()
                })
        }

    /** What a screen reader says for a day cell: the date as day.month.year. */
    val semanticLabelFormat
        get() = dottedDateFormat

    /**
     * Same layout as dashedDateFormat, e.g. 2024-03-05.
     */
    val isoDateFormat =
        DateTimeComponents.Format {
            year()
            chars("-")
            monthNumber()
            chars("-")
            dayOfMonth()
        }

    /**
     * Zero-padded 24-hour time on LocalTime rather than on components, e.g. 09:05.
     */
    val hourMinuteFormat =
        LocalTime.Format {
            hour(Padding.ZERO)
            char(':')
            minute(Padding.ZERO)
        }

    /**
     * Same pattern as hourMinuteFormat, but held as a separate object.
     */
    val hourMinuteAltFormat =
        LocalTime.Format {
            hour(Padding.ZERO)
            char(':')
            minute(Padding.ZERO)
        }

    /**
     * Date and time to the second, with no fraction or offset, e.g. 2024-03-05T09:05:00.
     */
    val isoDateTimeFormat =
        DateTimeComponents.Format {
            year()
            char('-')
            monthNumber(Padding.ZERO)
            char('-')
            dayOfMonth()
            char('T')
            hour(Padding.ZERO)
            char(':')
            minute(Padding.ZERO)
            char(':')
            second(Padding.ZERO)
        }

    /** The title of a day in the schedule's top bar: weekday, day and month, and the year where needed. */
    fun dayTitle(context: DateFormatContext): DateTitleFormat = DateTitleFormat(
        DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy", context.locale),
        DateTimeFormatter.ofPattern("EEEE, d MMMM", context.locale),
    )
}
