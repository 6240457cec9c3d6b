/*
 * Builds two LocalDateTime formats: year-month-day, a T, then hour and minute. The second format
 * also appends seconds. Both formats are built once and shared.
 */
package app.time

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.DateTimeFormatBuilder

object DateTimeFormats {

  val dateTimeFormat: DateTimeFormat<LocalDateTime> = LocalDateTime.Format {
    formatDateTime()
  }

  val dateTimeSecondsFormat: DateTimeFormat<LocalDateTime> = LocalDateTime.Format {
    formatDateTimeWithSeconds()
  }

  private fun DateTimeFormatBuilder.WithDateTime.formatDateTime() {
    year()
    chars("-")
    monthNumber()
    chars("-")
    dayOfMonth()
    chars("T")
    hour()
    chars(":")
    minute()
  }

  /**
   * Repeats the minute-precision pattern before appending the seconds, so any change to one
   * pattern must be mirrored in the other.
   */
  private fun DateTimeFormatBuilder.WithDateTime.formatDateTimeWithSeconds() {
    year()
    chars("-")
    monthNumber()
    chars("-")
    dayOfMonth()
    chars("T")
    hour()
    chars(":")
    minute()
    chars(":")
    second()
  }
}
