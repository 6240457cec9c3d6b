package app.time

import java.time.Instant
import java.time.OffsetDateTime

/**
 * The ISO-8601 date-time text the datasync API carries, read to and written from epoch millis.
 */
object TimestampFormat {
    fun parseMillis(text: String): Long = OffsetDateTime.parse(text).toInstant().toEpochMilli()

    fun formatMillis(millis: Long): String = Instant.ofEpochMilli(millis).toString()
}
