/*
 * Builds TimeRange values and their labels from raw instants, from a CalendarEvent or from editing
 * settings. createEventTimeRange fills in a missing start and end and builds an Editing range
 * directly. createFromEvent adjusts all-day bounds and passes them to createTimeRange.
 * createTimeRange returns an Editing range when the edit level allows changes and otherwise a
 * Viewing range with a single combined label. Every label is rendered in the user's time zone with
 * genitive month names from MonthSymbols, at the offset in effect at that instant.
 */
package app.eventtime

import app.datetime.DateFormats
import app.localization.MonthSymbols
import app.strings.CalendarText
import app.time3.withOffsetMillis
import app.time3.withSecondsOffset
import app.util3.CalendarUtils
import app.util3.EditingLevel
import breaks.BreaksSettings
import calendar.event.CalendarEvent
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.offsetAt
import kotlinx.datetime.plus

/**
 * Renders only day and month through DateFormats.dayMonthFormat. The offset is the one in effect
 * at this instant, not at the current time, so dates on either side of a daylight-saving change
 * each get their own offset.
 */
fun Instant.formatMonthRange(months: List<String>, timeZone: TimeZone) =
    format(DateFormats.dayMonthFormat(MonthNames(months)), timeZone.offsetAt(this))

private fun formatDate(instant: Instant, months: List<String>, timeZone: TimeZone) =
    instant.format(DateFormats.dayMonthYearTimeFormat(MonthNames(months)), timeZone.offsetAt(instant))

/**
 * All-day labels drop the time part, while timed labels use the full day-month-year-time format.
 */
private fun formatDateOrMonths(instant: Instant, months: List<String>, timeZone: TimeZone, allDay: Boolean) =
    if (allDay) instant.formatMonthRange(months, timeZone) else formatDate(instant, months, timeZone)

private fun formatTime(instant: Instant, timeZone: TimeZone) =
    instant.format(DateFormats.combinedFormat, timeZone.offsetAt(instant))

/**
 * A null start becomes the current time. An end that is null or earlier than the start is replaced
 * by addHalfHour applied to the start. TimeZone.of throws when eventTimeZoneId is not a valid zone
 * id.
 */
fun createEventTimeRange(
    eventTimeZoneId: String, startTs: Instant?, userTimeZone: TimeZone,
    translationsUseCase: MonthSymbols, endTs: Instant?, allDayFlag: Boolean?
): TimeRange {
    val startTime = startTs ?: Clock.System.now()
    val endTime = if (endTs == null || endTs < startTime) {
        with(CalendarUtils) { startTime.addHalfHour() }
    } else {
        endTs
    }
    val months = translationsUseCase.getMonthsGenitive(false)
    val eventTimeZone = TimeZone.of(eventTimeZoneId)
    val allDay = allDayFlag ?: false
    // Both labels are built with allDay passed as false, so they always include date and time
    // whatever allDayFlag holds.
    return TimeRange.Editing(
        startTime = startTime,
        endTime = endTime,
        isAllDay = allDay,
        userTimeZone = userTimeZone,
        eventTimeZone = eventTimeZone,
        startLabel = formatDateOrMonths(startTime, months, userTimeZone, false),
        endLabel = formatDateOrMonths(endTime, months, userTimeZone, false)
    )
}

/**
 * For all-day events both bounds go through withSecondsOffset for the user zone, and one day is
 * taken off the end; TimeRange.allDayEnd adds that day back. A missing event zone falls back to
 * Etc/GMT. NOT_EDITING routes the call into the viewing branches of createTimeRange, and passing
 * null breaks and offsetMinutes leaves the bounds unshifted.
 */
fun createFromEvent(event: CalendarEvent, timeZone: TimeZone, translationsUseCase: MonthSymbols): TimeRange {
    val isAllDay = event.isAllDay == true
    val startTime = event.startTs
    val endTime = event.endsTs
    return createTimeRange(
        editMode = EditingLevel.NOT_EDITING,
        translationsUseCase = translationsUseCase,
        userTimeZone = timeZone,
        eventTimeZoneId = TimeZone.of(event.timezone ?: "Etc/GMT"),
        startTs = if (isAllDay) startTime.withSecondsOffset(timeZone) else startTime,
        endTs = if (isAllDay) endTime.withSecondsOffset(timeZone) - 1.0.days else endTime,
        allDay = isAllDay, breaks = null, offsetMinutes = null
    )
}

fun createTimeRange(
    editMode: EditingLevel, translationsUseCase: MonthSymbols, userTimeZone: TimeZone,
    eventTimeZoneId: TimeZone, startTs: Instant, endTs: Instant, allDay: Boolean,
    breaks: BreaksSettings?, offsetMinutes: Long?
): TimeRange {
    // Only FULL_EDITING and CREATING produce an Editing range; any other level yields a Viewing
    // range.
    val editing = editMode == EditingLevel.FULL_EDITING || editMode == EditingLevel.CREATING
    val months = translationsUseCase.getMonthsGenitive(false)
    when {
        editing -> {
            // All-day editing keeps both bounds exactly as given and ignores breaks and
            // offsetMinutes.
            if (allDay) {
                return TimeRange.Editing(
                    startTs,
                    endTs,
                    allDay,
                    userTimeZone,
                    eventTimeZoneId,
                    formatDateOrMonths(startTs, months, userTimeZone, allDay),
                    formatDateOrMonths(endTs, months, userTimeZone, allDay)
                )
            }
            // These are the minutes added to the start: 5 for dynamic breaks, the configured
            // startOffset for static breaks, and 0 when there are no breaks.
            val startOffset = when (breaks) {
                is BreaksSettings.Dynamic -> 5
                is BreaksSettings.Static -> breaks.startOffset
                else -> 0
            }
            // When offsetMinutes is present it sets the end from the unshifted start, so the break
            // offset does not move the end. For example, start 10:00 with a static offset of 10
            // and offsetMinutes 60 gives a range of 10:10 to 11:00.
            val endTime = offsetMinutes?.let { startTs + it.minutes } ?: endTs
            val startTime = startTs.plus(startOffset, DateTimeUnit.MINUTE)
            return TimeRange.Editing(
                startTime,
                endTime,
                allDay,
                userTimeZone,
                eventTimeZoneId,
                formatDateOrMonths(startTime, months, userTimeZone, allDay),
                formatDateOrMonths(endTime, months, userTimeZone, allDay)
            )
        }
        // When start and end give the same day-month label, the label is the ALL_DAY text followed
        // by that date; otherwise it is "start - end".
        allDay -> {
            val startLabel = startTs.formatMonthRange(months, userTimeZone)
            // Unlike the start, the end passes through withOffsetMillis(0L, userTimeZone) before
            // it is formatted.
            val date = endTs.withOffsetMillis(0L, userTimeZone).formatMonthRange(months, userTimeZone)
            return TimeRange.Viewing(
                startTs, endTs, allDay, userTimeZone, eventTimeZoneId,
                label = if (startLabel == date) {
                    "${translationsUseCase.getSymbol(CalendarText.ALL_DAY)}, $startLabel"
                } else {
                    "$startLabel - $date"
                }
            )
        }
        else -> {
            val startLabel = startTs.formatMonthRange(months, userTimeZone)
            val endLabel = endTs.formatMonthRange(months, userTimeZone)
            // There are three cases. Equal instants show a single full date-time. A shared
            // day-month label shows the full start and only the end's time, via combinedFormat.
            // Otherwise both ends are shown in full.
            val label = if (startTs == endTs)
                startTs.format(DateFormats.dayMonthYearTimeFormat(MonthNames(months)), userTimeZone.offsetAt(startTs))
            else if (startLabel == endLabel)
                startTs.format(DateFormats.dayMonthYearTimeFormat(MonthNames(months)), userTimeZone.offsetAt(startTs)) + " - " + formatTime(endTs, userTimeZone)
            else
                formatDate(startTs, months, userTimeZone) + " - " + formatDate(endTs, months, userTimeZone)
            return TimeRange.Viewing(
                startTs,
                endTs,
                allDay,
                userTimeZone,
                eventTimeZoneId,
                label
            )
        }
    }
}
