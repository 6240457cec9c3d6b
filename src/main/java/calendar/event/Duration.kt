/*
 * Parses a signed minute count, with its last character dropped, into the largest unit that
 * divides it exactly, and the sign is discarded. A number part of -2880 becomes Days(2), 90
 * becomes Minutes(90) and 0 becomes Instant. totalMinutes holds the value in minutes for every
 * case.
 */
package calendar.event

import kotlin.math.abs

sealed class Duration(val totalMinutes: Int) {

    data object Instant : Duration(0)
    data class Minutes(val minutes: Int) : Duration(minutes)
    data class Hours(val hours: Int) : Duration(hours * 60)
    data class Days(val days: Int) : Duration(days * 1440)
    data class Weeks(val weeks: Int) : Duration(weeks * 10080)

    companion object DurationFactory {
        fun fromString(string: String): Duration {
            // toInt throws NumberFormatException when the remaining text is not a whole number.
            val minutes = string.dropLast(1).toInt()
            return createFromMinutes(abs(minutes))
        }

        private fun createFromMinutes(total: Int): Duration {
            // Weeks is tested before Days and Hours, so 10080 gives Weeks(1) rather than Days(7),
            // and 1440 gives Days(1).
            return if (total==0) Instant
            else if (total % 10080 == 0) {
                Weeks(total / 10080)
            } else if (total % 1440 == 0) {
                Days(total / 1440)
            } else if (total % 60 == 0) {
                Hours(total / 60)
            } else {
                Minutes(total)
            }
        }
    }
}
