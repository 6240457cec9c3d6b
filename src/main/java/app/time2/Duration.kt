package app.time2

import java.util.concurrent.TimeUnit

/**
 * The model for a span of time.
 *
 */
@JvmInline
value class Duration private constructor(private val rawValue: Long) : Comparable<Duration> {
  /**
   * Orders durations by the raw Long value alone, so equal raw values compare equal.
   */
  override fun compareTo(other: Duration): Int {
    return rawValue.compareTo(other.rawValue)
  }

  /**
   * Returns the raw value as whole milliseconds.
   */
  fun normalizeMillis(): Long = TimeUnit.MILLISECONDS.toMillis(rawValue)

  companion object {
    private val ZERO = Duration(0L)
  }
}

/**
 * Returns the given milliseconds as whole milliseconds.
 */
fun normalizeMillis(millis: Long): Long = TimeUnit.MILLISECONDS.toMillis(millis)
