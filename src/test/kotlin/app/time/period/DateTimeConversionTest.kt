/*
 * Pins time conversions around Berlin's daylight-saving changes, calendar-based month windows, ISO
 * period serialization, and the half-hour step used for template start times. Instants are
 * converted through the Berlin zone for wall-clock time, offset and formatting. Range starts and
 * ends are computed from a DatePeriod counted in calendar months.
 */
package app.time.period

import app.time3.stepDuration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.offsetAt
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateTimeConversionTest {
    private val berlin = ZoneId.of("Europe/Berlin")

    @Test
    fun wallClockAndOffsetFollowTheZoneAcrossTheSpringChange() {
        // Berlin moves from +01:00 to +02:00 at 01:00 UTC on 2024-03-31.
        val before = Instant2.parse("2024-03-31T00:30:00Z")
        // Worked example: 00:30Z at +01:00 is 01:30 local, and 01:30Z at +02:00 is 03:30 local, so
        // 02:xx local never occurs that night.
        val after = Instant2.parse("2024-03-31T01:30:00Z")

        assertEquals(LocalDateTime(2024, 3, 31, 1, 30), before.toLocalDateTime(berlin))
        assertEquals(LocalDateTime(2024, 3, 31, 3, 30), after.toLocalDateTime(berlin))
        assertEquals(UtcOffset(hours = 1), berlin.offsetAt(before))
        assertEquals(UtcOffset(hours = 2), berlin.offsetAt(after))
        // Formatting with the offset at that instant gives the same 03:30 as the wall-clock
        // conversion.
        assertEquals("03:30", DateFormatter.format(after, HOUR_MINUTE, berlin.offsetAt(after)))
    }

    @Test
    fun theAutumnChangeDayStartsAtLocalMidnightAndLasts25Hours() {
        val day = CalendarDate(2024, 10, 27)
        // On this day Berlin goes back from +02:00 to +01:00. Local midnight is therefore 22:00Z
        // the day before, and the next midnight is 23:00Z, which is 25 hours later.
        val start = day.atStartOfDayIn(berlin)
        val next = day.plus(1, DateTimeUnit.DAY).atStartOfDayIn(berlin)

        assertEquals(Instant2.parse("2024-10-26T22:00:00Z"), start)
        assertEquals(25.hours, next - start)
        // Calling it again for the same date gives the same instant.
        assertEquals(start, day.atStartOfDayIn(berlin))
    }

    @Test
    fun cacheWindowOfMonthsIsCountedOnTheCalendar() {
        val now = Instant2.parse("2024-01-31T12:00:00Z")
        // Eighteen months back from 2024-01-31 is 2022-07-31, and eighteen months forward is
        // 2025-07-31. Both days exist, so no end-of-month clamping is involved.
        val window = DatePeriod(months = 18)

        assertEquals(Instant2.parse("2022-07-31T12:00:00Z"), DateFormatter.rangeStart(now, window, ZoneId.UTC))
        assertEquals(Instant2.parse("2025-07-31T12:00:00Z"), DateRanges.rangeEnd(now, window, ZoneId.UTC))
    }

    @Test
    fun datePeriodIsWrittenAndReadAsAnIsoDuration() {
        assertEquals("\"P18M\"", Json.encodeToString(DatePeriod.serializer(), DatePeriod(months = 18)))

        // One year reads as 12 months, and two weeks plus three days read as 17 days.
        val read = Json.decodeFromString(DatePeriod.serializer(), "\"P1Y2W3D\"")
        assertEquals(12, read.months)
        assertEquals(17, read.days)
    }

    @Test
    fun templateStartMovesToTheNextHalfHourMarkAfterNow() {
        // stepDuration gives the time from midnight to the next 30-minute mark strictly after the
        // given time: 10:29:59 gives 10:30, an exact 10:30 gives 11:00, and 23:45 gives 24 hours
        // rather than wrapping to zero.
        assertEquals(10.hours + 30.minutes, stepDuration(LocalTime(10, 29, 59), 30))
        assertEquals(11.hours, stepDuration(LocalTime(10, 30), 30))
        assertEquals(24.hours, stepDuration(LocalTime(23, 45), 30))
    }

    private companion object {
        /**
         * Hour and minute separated by a colon, as in 03:30.
         */
        val HOUR_MINUTE = kotlinx.datetime.format.DateTimeComponents.Format {
            hour()
            chars(":")
            minute()
        }
    }
}
