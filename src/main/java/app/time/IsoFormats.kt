/*
 * Builds ISO-style LocalDateTime formats: date only, date-time to seconds, and the same with a
 * fixed +00:00 suffix. It also provides a zone for converting values to UTC.
 */
package app.time

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.DateTimeFormatBuilder

object IsoFormats {

  val dateFormat: DateTimeFormat<LocalDateTime> = LocalDateTime.Format {
    formatDate()
  }

  val dateTimeSecondsFormat: DateTimeFormat<LocalDateTime> = LocalDateTime.Format {
    formatDateTimeSeconds()
  }

  val dateTimeOffsetFormat: DateTimeFormat<LocalDateTime> = LocalDateTime.Format {
    formatDateTimeOffset()
  }

  /**
   * Etc/GMT has a zero offset and no daylight rules, which matches the literal suffix that
   * dateTimeOffsetFormat writes.
   */
  val utcZone = TimeZone.of("Etc/GMT")

  private fun DateTimeFormatBuilder.WithDateTime.formatDate() {
    year()
    chars("-")
    monthNumber()
    chars("-")
    dayOfMonth()
  }

  private fun DateTimeFormatBuilder.WithDateTime.formatDateTimeSeconds() {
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

  private fun DateTimeFormatBuilder.WithDateTime.formatDateTimeOffset() {
    formatDateTimeSeconds()
    // The offset is literal text, not a field, so values must already be in UTC. Parsing accepts
    // only exactly +00:00.
    chars("+00:00")
  }
}
