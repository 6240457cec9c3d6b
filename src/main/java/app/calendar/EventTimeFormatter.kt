/*
 * Builds the localized "event moved to" message for a calendar item. buildEventMovedMessage turns
 * the event's start and end into local date-times in the given zone. It then picks a relative or
 * dated day label, and chooses one of several range shapes from isAllDay, the duration and whether
 * the end falls on another local day. The private helpers choose a DateTimeFormat and supply month
 * names. Every month-name lookup ends in formatDayTitle.
 */
package app.calendar

import app.calendar.ui2.CalendarItem
import app.datetime.DateFormats
import app.localization.MonthSymbols
import app.months.MonthListFactory
import app.strings.CalendarEventText
import app.strings.CalendarText
import app.util.format
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.MonthNames
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Joins the start and end halves of every range shape except the single all-day one.
 */
private const val THIN_DASH = "\u2009\u2013\u2009"

// Month numbers that use the alternative month-name set
private val specialDayCodes = setOf(1, 2, 4, 8, 9, 10, 11, 12)

/**
 * Builds the message describing the date and time range an event was moved to.
 */
fun buildEventMovedMessage(
    translationsUseCase: MonthSymbols,
    startOfDayInstant: Instant,
    event: CalendarItem,
    timeZone: TimeZone,
): String {
    val eventStart = event.start
    val eventEnd = event.end

    // Read once per call. It decides both the today label and whether years are shown, so the same
    // event can yield different text depending on when this runs.
    val now = Clock.System.now().toLocalDateTime(timeZone)
    val start = eventStart.toLocalDateTime(timeZone)
    val end = eventEnd.toLocalDateTime(timeZone)

    // Resolve the relative day label for the event's start date
    val dayLabel = when {
        // Checked before the year, so an event starting today shows the lowercased today symbol
        // and never a date.
        start.date == now.date -> {
            translationsUseCase.getSymbol(CalendarText.TODAY).lowercase()
        }

        // Same year as now omits the year, e.g. 15 Jan. Any other year, past or future, falls
        // through to the day-month-year format below.
        start.year == now.year -> {
            eventStart.format(
                format = DateFormats.dayMonthFormat(
                    monthNames = formatDayTitle(
                        instant = start,
                        translationsUseCase = translationsUseCase,
                    ),
                ),
                offset = timeZone.offsetAt(eventStart),
            )
        }

        else -> {
            eventStart.format(
                format = DateFormats.dayMonthYearFormat(
                    monthNames = formatDayTitle(
                        instant = start,
                        translationsUseCase = translationsUseCase,
                    ),
                ),
                offset = timeZone.offsetAt(eventStart),
            )
        }
    }

    // Only set when the event ends on a different day than it starts
    val endDayLabel = if (end.date != start.date) {
        // The end's year is compared with now, not with the start. An event starting last year and
        // ending this year gets a year on dayLabel but none on endDayLabel.
        when {
            end.year == now.year -> {
                eventEnd.format(
                    format = DateFormats.dayMonthFormat(
                        monthNames = formatDayTitle(
                            instant = end,
                            translationsUseCase = translationsUseCase,
                        ),
                    ),
                    offset = timeZone.offsetAt(eventStart),
                )
            }

            else -> {
                eventEnd.format(
                    format = DateFormats.dayMonthYearFormat(
                        monthNames = formatDayTitle(
                            instant = end,
                            translationsUseCase = translationsUseCase,
                        ),
                    ),
                    offset = timeZone.offsetAt(eventStart),
                )
            }
        }
    } else {
        null
    }

    // Instant subtraction, so a zero or negative span never takes either of the over-one-day
    // branches below.
    val duration = eventEnd - eventStart
    // Both ends must be in the current year. If either is not, both halves of a multi-day range
    // carry a year, e.g. a span crossing into next year shows it on both sides.
    val isYearSame = start.year == now.year && end.year == now.year

    val rangeText = if (event.isAllDay) {
        // Strictly greater: an all-day event from one midnight to the next lasts exactly one day
        // and gets the single all-day label. One from 5 Jan to 8 Jan lasts three days and gets a
        // range.
        if (duration > 1.toDuration(DurationUnit.DAYS)) {
            // All-day event spanning more than one day (e.g. 5–7 Jan)
            buildString {
                val startFormat = buildDateLabel(
                    isYearSame = isYearSame,
                    titles = {
                        startDayTitle(
                            instant = start,
                            translationsUseCase = translationsUseCase,
                        )
                    },
                )

                // Both halves of the range are formatted with the offset in force at
                // startOfDayInstant, not the offset at each event instant.
                append(
                    eventStart.format(
                        format = startFormat,
                        offset = timeZone.offsetAt(startOfDayInstant),
                    ),
                )

                append(THIN_DASH)

                val endFormat = buildDateLabel(
                    isYearSame = isYearSame,
                    titles = {
                        endDayTitle(
                            instant = end,
                            translationsUseCase = translationsUseCase,
                        )
                    },
                )

                append(
                    eventEnd.format(
                        format = endFormat,
                        offset = timeZone.offsetAt(startOfDayInstant),
                    ),
                )
            }
        } else {
            // Single all-day event: "{day}, All day"
            "$dayLabel, ${translationsUseCase.getSymbol(CalendarText.ALL_DAY).lowercase()}"
        }
    } else {
        // Over one day this is a day-month or day-month-year format with time. At one day or less
        // it is combinedFormat, and the date text comes from dayLabel and endDayLabel instead.
        val startTimeFormat = buildDurationLabel(
            duration = duration,
            isYearSame = isYearSame,
            titles = {
                spanStartTitle(
                    instant = start,
                    translationsUseCase = translationsUseCase,
                )
            },
        )

        val startTime = eventStart.format(
            format = startTimeFormat,
            offset = timeZone.offsetAt(startOfDayInstant),
        )

        val endTimeFormat = buildDurationLabel(
            duration = duration,
            isYearSame = isYearSame,
            titles = {
                spanEndTitle(
                    instant = end,
                    translationsUseCase = translationsUseCase,
                )
            },
        )

        val endTime = eventEnd.format(
            format = endTimeFormat,
            offset = timeZone.offsetAt(startOfDayInstant),
        )

        when {
            // Checked first, so a span over a day never uses dayLabel or endDayLabel. Its dates
            // come from the formats chosen by buildDurationLabel.
            duration > 1.toDuration(DurationUnit.DAYS) -> {
                // Timed event spanning multiple days (e.g. 15 Jan 2 PM – 17 Jan 4 PM)
                "$startTime${THIN_DASH}$endTime"
            }

            // E.g. 23:00 to 01:00 the next day lasts two hours, which is under a day. Because
            // end.date differs, endDayLabel is set and this shape is chosen.
            endDayLabel != null -> {
                // Timed event ending on a different day than it starts
                // e.g. 15 Jan, 2:00 PM – 16 Jan, 4:00 PM
                "$dayLabel, $startTime${THIN_DASH}$endDayLabel, $endTime"
            }

            else -> {
                // Single-day event: "15 Jan, 2:00 PM – 4:00 PM"
                "$dayLabel, $startTime${THIN_DASH}$endTime"
            }
        }
    }

    // The translated template receives rangeText as its only argument.
    val messageTemplate = translationsUseCase.getSymbol(
        CalendarEventText.EVENT_MOVED_TO_MESSAGE,
    )

    return messageTemplate.format(rangeText)
}

/**
 * Picks day-month when both ends are in the current year, otherwise day-month-year. The titles
 * lambda is invoked exactly once in either branch.
 */
private fun buildDateLabel(
    isYearSame: Boolean,
    titles: () -> MonthNames,
): DateTimeFormat<DateTimeComponents> {
    return if (isYearSame) {
        DateFormats.dayMonthFormat(titles())
    } else {
        DateFormats.dayMonthYearFormat(titles())
    }
}

/**
 * Over one day, this makes the same choice as buildDateLabel, with the time added. Otherwise it
 * returns combinedFormat and titles is never invoked.
 */
private fun buildDurationLabel(
    duration: Duration,
    isYearSame: Boolean,
    titles: () -> MonthNames,
): DateTimeFormat<DateTimeComponents> {
    // Uses the same strict one-day threshold as the branch choices in buildEventMovedMessage, so
    // the format and the chosen range shape always agree.
    return if (duration > 1.toDuration(DurationUnit.DAYS)) {
        if (isYearSame) {
            DateFormats.dayMonthTimeFormat(titles())
        } else {
            DateFormats.dayMonthYearTimeFormat(titles())
        }
    } else {
        DateFormats.combinedFormat
    }
}

/**
 * Returns the month names to use for the month of [instant]: the alternative
 * set for the months in [specialDayCodes], the regular set otherwise.
 */
private fun formatDayTitle(
    instant: LocalDateTime,
    translationsUseCase: MonthSymbols,
): MonthNames {
    // Uses the month of the local date-time passed in. femenine is false in both branches.
    return if (instant.date.monthNumber in specialDayCodes) {
        MonthListFactory.special(
            symbols = translationsUseCase,
            femenine = false,
        )
    } else {
        MonthListFactory.regular(
            symbols = translationsUseCase,
            femenine = false,
        )
    }
}

/**
 * Each of the four title functions from here down passes its arguments straight to formatDayTitle,
 * so all of them return the same names for the same instant.
 */
private fun startDayTitle(
    instant: LocalDateTime,
    translationsUseCase: MonthSymbols,
): MonthNames {
    return formatDayTitle(
        instant = instant,
        translationsUseCase = translationsUseCase,
    )
}

private fun endDayTitle(
    instant: LocalDateTime,
    translationsUseCase: MonthSymbols,
): MonthNames {
    return formatDayTitle(
        instant = instant,
        translationsUseCase = translationsUseCase,
    )
}

private fun spanStartTitle(
    instant: LocalDateTime,
    translationsUseCase: MonthSymbols,
): MonthNames {
    return formatDayTitle(
        instant = instant,
        translationsUseCase = translationsUseCase,
    )
}

private fun spanEndTitle(
    instant: LocalDateTime,
    translationsUseCase: MonthSymbols,
): MonthNames {
    return formatDayTitle(
        instant = instant,
        translationsUseCase = translationsUseCase,
    )
}
