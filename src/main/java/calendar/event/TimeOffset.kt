/*
 * Parses a signed minute count, with its last character dropped, into an offset. A count of zero
 * or more stays OnDay with the raw minutes. A negative count becomes whole days or weeks back plus
 * a minutes value. amount holds 0, the days or the weeks. Tracing -9000 gives 9000 + 1440 = 10440,
 * and its remainder of 360 lies in 1..1440, so the result is WeeksOffset(1080, 1).
 */
package calendar.event

import kotlin.math.abs

sealed class TimeOffset(val amount: Int) {
    /**
     * An OnDay built directly defaults to 540 minutes, while fromString passes the parsed value.
     */
    data class OnDay(val minutes: Int = 9 * 60) : TimeOffset(0)
    data class DaysOffset(val minutes: Int, val days: Int) : TimeOffset(days)
    data class WeeksOffset(val minutes: Int, val weeks: Int) : TimeOffset(weeks)

    companion object TimeOffsetFactory {
        fun fromString(string: String): TimeOffset {
            val minutesPerDay = 24 * 60
            val minutesPerWeek = 7 * minutesPerDay
            val minutes = string.dropLast(1).toInt()
            // Adds one day before taking the remainder of a week. For a negative count, a
            // remainder from 1 to 1440 picks WeeksOffset.
            val cnt = (abs(minutes) + minutesPerDay) % minutesPerWeek
            // Non-negative counts are not normalised, so 2000 gives OnDay(2000).
            return if (minutes >= 0) {
                OnDay(minutes)
            } else if (cnt in 1..<minutesPerDay + 1) {
                val weekOffset = (abs(minutes) + minutesPerDay) / minutesPerWeek
                val minutesOffset = minutesPerDay - cnt
                WeeksOffset(minutesOffset,weekOffset)
            } else {
                // For -600, 2040 % 1440 = 600, so minutesOffset is 840 and dayOffset is 2040 /
                // 1440 = 1, giving DaysOffset(840, 1).
                var minutesOffset = minutesPerDay - (abs(minutes) + minutesPerDay) % minutesPerDay
                var dayOffset = (abs(minutes) + minutesPerDay) / minutesPerDay
                // Whole-day counts take this path. For -8640, the sum is 10080 and the remainder
                // is 0, so minutesOffset becomes 0 and dayOffset becomes 7 - 1 = 6, giving
                // DaysOffset(0, 6).
                if (abs(minutes) % minutesPerDay == 0) {
                    minutesOffset = 0 - (abs(minutes) + minutesPerDay) % minutesPerDay
                    dayOffset -= 1
                }
                DaysOffset(minutesOffset, dayOffset)
            }
        }
    }
}
