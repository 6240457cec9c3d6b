/*
 * Turns a flat list of calendar events into per-day grid state. Events are bucketed per displayed
 * day (groupByDay), then layoutAllDays builds each day's state: timed single-day items are laid
 * out by overlap group on a background dispatcher, while all-day and multi-day items are kept
 * apart. buildDayLayouts then packs those all-day items across the whole range into rows of one
 * shared occupancy grid, which assignColumns fills before countsByDay reads it. tickingFlow
 * separately emits the current-time line for the displayed day.
 */
package app.calendar2

import app.calendar.ui2.CalendarItem
import app.calendar.ui2.CurrentTimeLineUi
import app.calendar.ui2.EventLayout
import app.calendar.layer.CalendarLayer
import app.calendar.ui2.PositionedEvent
import app.calendar.ui2.buildEvent
import app.calendar4.TimerFlows
import calendar.event.CalendarEvent
import calendar.event.isEndingOnDate
import calendar.event.isMultiDay
import calendar.pending.PendingChange
import logging.LogDispatcher
import app.sync4.SyncStatusProvider.SyncState
import app.zentarel.ZentaRel as CalendarMark
import app.time.period.CalendarDate
import app.time.period.Clock
import app.time.period.Instant2
import app.time.period.ZoneId
import app.time3.TimeZoneUtils
import app.datetime.DateFormats
import app.time3.startOfDayAt
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.format
import kotlinx.datetime.plus
import kotlinx.datetime.offsetAt
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.datetime.toLocalDateTime

private fun assignColumns(
    withAllDay: List<UnsortedEventUi>,
    startOfWeek: Instant2,
    timeZone: ZoneId,
    occupied: Array<IntArray>
): List<SortedEventUi> {
    // -- Column assignment loop
    val startDay = startOfWeek.toLocalDateTime(timeZone).date.toEpochDays()
    // Spans must arrive sorted by start, longest first, so long spans claim the lower rows. A span
    // with no free row keeps position -1 and still appears in the result.
    val sorted = withAllDay.map { span ->
        val ev = span.event
        val sDay = span.startDay
        val dur = span.durationDays
        // Day offset inside the grid; e.g. grid starting at epoch day 19000 and a span on 19002
        // gives 2, and a negative or too-large offset never matches any row.
        val spanStartIndex = span.startDate - startDay
        // find the first column whose cell for the span's first day is still empty
        val assignCol = occupied
            .indexOfFirst { col -> spanStartIndex in col.indices && col[spanStartIndex] == 0 }

        if (assignCol != -1) {
            // mark all days in [dayIdx .. dayIdx+durationDays), clamped to the row size, as occupied:
            val maxCount = (spanStartIndex + dur)
                .coerceAtMost(occupied[assignCol].size)
            for (offset in spanStartIndex until maxCount)
                occupied[assignCol][offset] = 1
        } else {
            LogDispatcher.debug(
                "MaxCount are incorrect for eventStart = ${ev.start}, " +
                        "eventEnd = ${ev.end}, eventName = ${ev.name}"
            )
        }
        SortedEventUi(
            event = ev,
            startDay = sDay,
            durationDays = dur,
            position = assignCol
        )
    }
    return sorted
}

// Sums the occupied cells per day, counting only the rows from the fourth one on
private fun countsByDay(
    occupied: Array<IntArray>,
    startOfWeek: Instant2,
): Map<Instant2, Int> {
    // With no rows (maxRows 0) or no days there is nothing to count.
    if (occupied.isEmpty() || occupied[0].isEmpty())
        return emptyMap()
    val totalCols = occupied.size
    val totalDay = occupied[0].size

    return (0 until totalDay).associate { index ->
        var c = 0

        // Rows 0 to 2 are skipped; e.g. five rows with rows 3 and 4 filled on a day give a count
        // of 2 for it.
        for (r in 3 until totalCols)
            c += occupied[r][index]
        // Keys are built by adding whole 24-hour steps to startOfWeek, so callers must look them
        // up with instants built the same way.
        val day = startOfWeek.plus(index.days)
        day to c
    }
}

// Maps each displayed day to the events that overlap it
fun List<CalendarEvent>.groupByDay(
    timeZone: ZoneId,
    startDay: Instant2,
    daysToDisplay: Int
): Map<Instant2, List<CalendarEvent>> = (0 until daysToDisplay).associate { index ->
    val day = startDay.plus(index.days)
    // Timed events use an inclusive window from day to one second before day plus 24 hours.
    val dayEnd = day.plus(1.days).minus(1.seconds)
    // All-day events instead use the half-open range of the zone's local day containing day.
    val dayStart = day.startOfDayAt(timeZone)
    val dayEndTs = dayStart.plus(1.days)
    val events = this.filter {
        if (it.isAllDay == true) {
            it.startTs < dayEndTs && it.endsTs > dayStart
        } else {
            it.startTs <= dayEnd && it.endsTs >= day
        }
    }
    Pair(day, events)
}

suspend fun buildLayoutSuspend(
    events: List<CalendarEvent>,
    timeZone: ZoneId,
    phase: SyncState,
    day: Instant2,
    layers: List<CalendarLayer>,
    pending: PendingChange?,
    marks: List<CalendarMark>,
): FullGridScheduleState {
    // Timed multi-day events go with the all-day group, so they never reach the timed layout.
    val (multiAll, single) = events.partition { ev ->
        ev.isAllDay == true || ev.isMultiDay
    }
    // Of the multi-day timed events, only those whose end falls on this date stay; the rest are
    // dropped for this day.
    val allDayEvent = multiAll.filter {
        it.isAllDay == true || it.isEndingOnDate(day, timeZone)
    }

    val inProgress = phase == SyncState.IN_PROGRESS

    // The pending edit is shown only if its updated item overlaps the 24 hours after day.
    val pendingItem = pending
        ?.updated
        ?.takeIf { it.start < day.plus(24.hours) && it.end > day }

    val calendarItems = single.map { it.buildEvent(inProgress, layers, marks) } + listOfNotNull(pendingItem)

    // Run the heavy layout on a background thread:
    val layouted: List<List<PositionedEvent>> = layoutDaysInBackground(calendarItems, timeZone, day)

    val allDayUi: List<CalendarItem> = allDayEvent.map { it.buildEvent(inProgress, layers, marks) }
    return FullGridScheduleState(layouted, allDayUi)
}

/**
 * Both branches return midnight, in the zone, of the local date holding this instant.
 */
fun Instant2.toZonedDayStart(timeZone: ZoneId, isAllEvent: Boolean): Instant2 {
    return if (isAllEvent) {
        val dateTime = this.toLocalDateTime(timeZone)
        dateTime.date.atStartOfDayIn(timeZone)
    } else {
        this.toLocalDateTime(timeZone).date.atStartOfDayIn(timeZone)
    }
}

// Index of the day (in the given zone) that contains this instant
private fun Instant2.dayIndex(timeZone: ZoneId): Int =
    toLocalDateTime(timeZone).date.atStartOfDayIn(timeZone).toLocalDateTime(timeZone).date.toEpochDays()

fun Set<CalendarItem>.toEventSpans(
    firstDay: Instant2,
    timeZone: ZoneId
): List<UnsortedEventUi> = this.map { event ->
    val dayToCheck = if (event.isAllDay) TimeZoneUtils.toUtcDay(firstDay, timeZone) else firstDay
    // Clamping to the first day makes spans that started earlier begin at column 0.
    val startTs = maxOf(event.start, dayToCheck)
    // All-day items are counted in UTC days, timed ones in the display zone.
    val currentTz = if (event.isAllDay) TimeZone.UTC else timeZone
    val startOfWeekDayIndex = startTs.dayIndex(currentTz)
    // One second is subtracted so an event ending exactly at midnight does not count the next day;
    // e.g. start Monday 00:00, end Wednesday 00:00 gives indices Monday and Tuesday, so a duration
    // of 2.
    val endOfWeekDayIndex = event.end.minus(1.seconds).dayIndex(currentTz)
    val durationDays = (endOfWeekDayIndex - startOfWeekDayIndex) + 1
    val startDay = CalendarDate.fromEpochDays(startOfWeekDayIndex).atStartOfDayIn(timeZone)
    UnsortedEventUi(event, startDay, startOfWeekDayIndex, durationDays)
}

fun Map<Instant2, FullGridScheduleState>.buildDayLayouts(
    firstDay: Instant2,
    dayCount: Int,
    timeZone: ZoneId,
): Map<Instant2, FullGridAllDayState> {
    // Row count equals the most all-day items any single day holds, so a grid of zero rows is
    // possible.
    val maxRows = values.maxOfOrNull { it.allDayEvents.size } ?: 0
    // The same multi-day item appears under several days; it is deduplicated by id, start and end.
    val allEvents =
        values.flatMap { it.allDayEvents }.distinctBy { Triple(it.id, it.start, it.end) }
            .toSet()
    val spans = allEvents.toEventSpans(firstDay, timeZone)
        .sortedWith(compareBy<UnsortedEventUi> { it.startDay }
            .thenByDescending { it.durationDays })
    val occupied = Array(maxRows) { IntArray(dayCount) }

    // Any exception during packing yields no positioned spans instead of failing the whole layout.
    val spansWithLanes = runCatching { assignColumns(spans, firstDay, timeZone, occupied) }.getOrElse {
        emptyList()
    }

    val counts = mapValues { it.value.allDayEvents.size }
    val spansByStart = spansWithLanes.groupBy { it.startDay }
    val allDayCountPerDay = countsByDay(occupied, firstDay)

    // Days with input state and days where a span starts are both kept; overCount falls back to 0
    // for keys not produced by countsByDay.
    val result = (counts.keys union spansByStart.keys)
        .associateWith { day ->
            FullGridAllDayState(
                overCount = allDayCountPerDay[day] ?: 0,
                events = spansByStart[day].orEmpty(),
            )
        }
    return result
}

private suspend fun layoutDaysInBackground(
    filterList: List<CalendarItem>,
    timeZone: ZoneId,
    dayStart: Instant2
): List<List<PositionedEvent>> {
    return withContext(Dispatchers.Default) {
        // One inner list is produced per overlap group, each laid out relative to dayStart.
        EventLayout.findOverlapGroups(filterList)
            .map { group -> EventLayout.layoutEvents(group, timeZone, dayStart) }
    }
}

suspend fun Map<Instant2, List<CalendarEvent>>.layoutAllDays(
    timeZone: ZoneId,
    phase: SyncState,
    layers: List<CalendarLayer>,
    pendingChange: PendingChange?,
    marks: List<CalendarMark>
): Map<Instant2, FullGridScheduleState> =
    mapValues { (day, events) ->
        buildLayoutSuspend(events, timeZone, phase, day, layers, pendingChange, marks)
    }


fun tickingFlow(
    todayFlow: Flow<Instant2>,
    timezone: ZoneId
): Flow<CurrentTimeLineUi> {
    // The zone offset is fixed once at call time and reused for every later label.
    val offset = timezone.offsetAt(kotlinx.datetime.Clock.System.now())
    // A new line state is emitted whenever either the day or the minute ticker emits.
    return todayFlow.combine(TimerFlows.epochMinutesFlow()) { start, ts -> start to ts }
        .map { (day, now) ->
            val label = Instant2.fromEpochSeconds(now.minutes.inWholeSeconds)
                .format(DateFormats.combinedFormat, offset)
            // minutes elapsed since the start of the displayed day
            val minutesIntoDay = (now - day.epochSeconds.seconds.inWholeMinutes).toInt()
            CurrentTimeLineUi(label, minutesIntoDay)
        }
}
