package app.archive

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime

internal class ArchiveNameFactory constructor (
  /**
   * UUID Метрики, с которого начинается имя архива.
   */
  private val metricaUUID : String,
) {
  /**
   * Форматер, чтобы превратить текущий момент времени в строку.
   */
  private val dateFormatter by lazy(::createFormatter)
  /**
   * Временная зона UTC+3 для времени в имени архива.
   */
  private val timeZone  by lazy(::createTimeZone)

  /**
   * Создает имя для архива по данным из конструктора плюс текущее время.
   */
  fun createArchiveName(trackId: Long?): String {
    val now = Clock.System.now()

    // Converts to UTC+3 wall time, so the name does not depend on the device time zone.
    val date = now.toLocalDateTime(timeZone)
    val formattedDate = dateFormatter.format(date)

    // With a null trackId the name ends at the date and has no id suffix.
    trackId?.let {
      return "${metricaUUID}_${formattedDate}_$it.zip"
    }

    return "${metricaUUID}_$formattedDate.zip"
  }

  /**
   * Создает форматер для построения строки.
   */
  private fun createFormatter(): DateTimeFormat<LocalDateTime> = LocalDateTime.Format(::buildDateFormat)

  /**
   * Produces time before date as HH:mm:ss_yyyy-MM-dd, so the colons end up in the file name.
   */
  private fun buildDateFormat(formatBuilder: DateTimeFormatBuilder.WithDateTime) = with(formatBuilder) {
    hour()
    char(':')

    minute()
    char(':')

    second()
    char('_')

    year()
    char('-')

    monthNumber()
    char('-')

    dayOfMonth()
  }

  /**
   * Создает зону времени UTC +3.
   */
  private fun createTimeZone(): TimeZone = TimeZone.of("UTC+3")

}
