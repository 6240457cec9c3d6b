/*
 * Lays out a week's all-day events and multi-day timed events into stacked lanes, giving one
 * AllDayEvents per day of the week. layoutWeeks hands off to layoutDays, which splits the week
 * where the month changes and runs placeLayers once per segment. The two runs share the per-day
 * lane sets and buckets, and each run writes only its own days. placeLayers first collects
 * matching events into a shared list, then gives each one the lowest lane that is free on every
 * day it covers. The WeekSource helpers read one day out of a Loaded or Loading week.
 */
package app.week

import app.calendar.layer.CalendarLayer
import app.calendar.ui2.buildEvent
import app.marks.sync.Mark
import calendar.event.CalendarEvent
import calendar.event.spansMultipleDays
import calendar.event.toEventId
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import calendar.weeks.weekStartEpochDay

fun layoutWeeks(
    events: List<CalendarEvent>,
    weekNumber: Int,
    timeZone: TimeZone,
    marks: List<Mark>,
    layers: List<CalendarLayer>,
): List<AllDayEvents> = layoutDays(events, weekNumber, timeZone, marks, layers)

/**
 * Returns an empty AllDayEvents when no week is present or no day has the given date.
 */
fun WeekSource.findDay(date: LocalDate): AllDayEvents {
    val week = extractWeekUi()
    return week?.days
        ?.firstOrNull {
            it.date == date
        }?.allDayEvents ?: AllDayEvents()
}

private fun layoutDays(
    events: List<CalendarEvent>,
    weekNumber: Int,
    timeZone: TimeZone,
    marks: List<Mark>,
    layers: List<CalendarLayer>,
): List<AllDayEvents> {
    val all = mutableListOf<EventWithSpan>()
    val weekStart = LocalDate.fromEpochDays(weekStartEpochDay(weekNumber))
    // Index of the first day whose month differs from the week's first day, or null when all seven
    // match. Offset 0 always matches, so a found index is at least 1 and crossDay - 1 is never
    // negative.
    val crossDay = (0..6).indexOfFirst { offset ->
        weekStart.plus(offset, DateTimeUnit.DAY).month != weekStart.month
    }.takeIf { it != -1 }
    // dayBuckets holds (lane, event) pairs under the day where each event's span begins, and
    // dayAllLanes holds the lanes taken on each day.
    val dayBuckets = Array(7) { mutableListOf<Pair<Int, EventWithSpan>>() }
    val dayAllLanes = Array(7) { mutableSetOf<Int>() }
    if (crossDay == null) {
        placeLayers(
            weekNumber = weekNumber,
            timeZone = timeZone,
            events = events,
            dest = all,
            marks = marks,
            layers = layers,
            dayAllLanes = dayAllLanes,
            dayBuckets = dayBuckets,
            startDay = 0,
            endDay = 6,
        )
    } else {
        placeLayers(
            weekNumber = weekNumber,
            timeZone = timeZone,
            events = events,
            dest = all,
            marks = marks,
            layers = layers,
            dayAllLanes = dayAllLanes,
            dayBuckets = dayBuckets,
            startDay = 0,
            endDay = crossDay - 1,
        )
        // Clearing lets the second segment re-add events that the first segment already placed,
        // because placeLayers skips ids already in dest. Without it, an event crossing the month
        // change would show only before the change.
        all.clear()
        placeLayers(
            weekNumber = weekNumber,
            timeZone = timeZone,
            events = events,
            dest = all,
            marks = marks,
            layers = layers,
            dayAllLanes = dayAllLanes,
            dayBuckets = dayBuckets,
            startDay = crossDay,
            endDay = 6,
        )
    }
    // size is the highest lane taken plus one, so lanes {0, 2} give 3 and a day with no lanes
    // gives 0.
    return dayBuckets.mapIndexed { day, bucket ->
        AllDayEvents(
            events = bucket.sortedBy { it.first },
            size = dayAllLanes[day].maxOrNull()?.plus(1) ?: 0,
        )
    }
}

private fun placeLayers(
    weekNumber: Int,
    timeZone: TimeZone,
    events: List<CalendarEvent>,
    dest: MutableList<EventWithSpan>,
    marks: List<Mark>,
    layers: List<CalendarLayer>,
    dayAllLanes: Array<MutableSet<Int>>,
    dayBuckets: Array<MutableList<Pair<Int, EventWithSpan>>>,
    startDay: Int,
    endDay: Int,
) {
    (startDay..endDay).forEach { dayOfWeek ->
        val day = LocalDate.fromEpochDays(weekStartEpochDay(weekNumber) + dayOfWeek)
        // All-day events are matched against UTC midnights and timed events against local
        // midnights. The local end comes from the next date's start, so a day with a clock change
        // can last 23 or 25 hours.
        val dayStartLocal = day.atStartOfDayIn(timeZone)
        val dayStartUTC = day.atStartOfDayIn(TimeZone.UTC)
        val dayEndLocal = day.plus(1, DateTimeUnit.DAY).atStartOfDayIn(timeZone)
        val dayEndUTC = dayStartUTC + 1.days
        // Keeps all-day events that overlap the UTC day and timed events that span several local
        // days and overlap the local day; single-day timed events are dropped. An event already in
        // dest is added only once per segment.
        events
            .filter { event ->
                val isUtcGrouped =
                    event.isAllDay == true && event.startTs < dayEndUTC && event.endsTs > dayStartUTC
                isUtcGrouped ||
                    event.isAllDay != true && event.spansMultipleDays(timeZone) && event.startTs < dayEndLocal && event.endsTs > dayStartLocal
            }.forEach { event ->
                if (dest.any { it.eventUi.id == event.toEventId() }) return@forEach
                val eventUi = event.buildEvent(false, layers, marks)
                val eventStartTimeZoneId =
                    if (event.isAllDay == true) TimeZone.UTC else timeZone
                // Day offset from the week start, clamped to the segment. An event beginning two
                // days before the week gives -2, which becomes startDay.
                val eventStartOffsets =
                    (
                        event.startTs.toLocalDateTime(eventStartTimeZoneId).date.toEpochDays()
                            - weekStartEpochDay(weekNumber)
                        ).coerceAtLeast(startDay)
                // One second is taken off the end so that an end at exactly midnight counts as the
                // day before. An all-day event ending at the next UTC midnight ends on its own
                // date.
                val eventEndsOffset =
                    (
                        (event.endsTs - 1.seconds).toLocalDateTime(eventStartTimeZoneId).date.toEpochDays()
                            - weekStartEpochDay(weekNumber)
                        ).coerceAtMost(endDay)
                dest.add(
                    EventWithSpan(
                        eventUi = eventUi,
                        startDay = eventStartOffsets,
                        endDay = eventEndsOffset,
                        duration = eventUi.durationMillis().milliseconds,
                    ),
                )
            }
    }

    // Longer events are placed first so they get lower lanes. Start day and real id break ties, so
    // the order is the same on every run.
    dest
        .sortedWith(
            compareByDescending<EventWithSpan> { it.duration }
                .thenBy { it.startDay }
                .thenBy { it.eventUi.id.realId },
        ).forEach { event ->
            // lowest lane that is free on every day the event covers
            var lane = 0
            // Whenever the lane is taken on any covered day, the lane goes up by one and the scan
            // starts again from the first covered day.
            search@ while (true) {
                for (day in event.startDay..event.endDay) {
                    if (lane in dayAllLanes[day]) {
                        lane += 1
                        continue@search
                    }
                }
                break
            }

            (event.startDay..event.endDay).forEach { day ->
                dayAllLanes[day].add(lane)
            }
            dayBuckets[event.startDay.coerceAtLeast(startDay)].add(lane to event)
        }
}

/**
 * Yields the events of the DayUi with the given date, or an empty list.
 */
fun WeekSource.findDayEvents(date: LocalDate) =
    extractWeekUi()?.days
        ?.firstOrNull {
            it.date == date
        }?.events ?: emptyList()

/**
 * Only Loaded and Loading carry a week; Initial gives null.
 */
fun WeekSource.extractWeekUi(): WeekUi? =
    when (this) {
        is WeekSource.Loaded -> this.week
        is WeekSource.Loading -> this.week
        else -> null
    }
