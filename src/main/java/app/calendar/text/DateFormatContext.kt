package app.calendar.text

import java.time.format.DateTimeFormatter
import java.util.Locale

/** What a date format depends on: the language dates are written in. */
data class DateFormatContext(val locale: Locale)

/** A date title written with the year, or without it for a date of this year. */
class DateTitleFormat(val withYear: DateTimeFormatter, val withoutYear: DateTimeFormatter)
