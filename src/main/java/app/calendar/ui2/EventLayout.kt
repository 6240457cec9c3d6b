/*
 * Places calendar items in a day column, using fractions of the column width and of one day. Every
 * overlap test uses an effective end that stretches items shorter than fifteen minutes.
 * layoutEvents first puts items into first-fit columns. It then walks column by column, splitting
 * the width that is left between each item and the conflicts not yet placed, so the result depends
 * on that walk order. findOverlapGroups separately returns clusters of overlapping items.
 */
package app.calendar.ui2

import app.time.period.Instant2
import app.time.period.ZoneId
import app.time3.TimeZoneUtils
import kotlin.math.abs

object EventLayout {

    /**
     * Fifteen minutes, which is also the smallest height an EVENT gets.
     */
    private const val MIN_DURATION_MILLIS = 900_000L
    /**
     * Thirty minutes; every TASK is drawn this tall whatever its own times are.
     */
    private const val TASK_DURATION_MILLIS = 1_800_000L
    private const val DAY_MILLIS = 86_400_000L

    // Events shorter than the minimum duration are treated as lasting the minimum duration
    private fun effectiveEnd(h: CalendarItem): Instant2 {
        // Example: start 10:00 and end 10:05 give five minutes, so the effective end becomes
        // 10:15. An end at or before the start is stretched the same way.
        val d =  h.end.toEpochMilliseconds() - h.start.toEpochMilliseconds()
        return if (d < MIN_DURATION_MILLIS) {
            Instant2.fromEpochMilliseconds(h.start.toEpochMilliseconds() + MIN_DURATION_MILLIS)
        } else {
            h.end
        }
    }

    /**
     * Overlap chains join: if A overlaps B and B overlaps C, all three form one group even when A
     * and C are apart. Groups come out ordered by their lowest index.
     */
    fun findOverlapGroups(events: List<CalendarItem>): List<List<CalendarItem>> {
        val conflictMap = mutableMapOf<Int, MutableList<Int>>()
        for (i in events.indices) {
            for (j in i + 1 until events.size) {
                if (overlaps(events[i], events[j])) {
                    conflictMap.getOrPut(i) { mutableListOf() }.add(j)
                    conflictMap.getOrPut(j) { mutableListOf() }.add(i)
                }
            }
        }

        val visited = mutableSetOf<Int>()
        val result = mutableListOf<List<CalendarItem>>()

        // Breadth-first walk over the conflict graph starting at the given index
        fun collectComponent(start: Int): List<CalendarItem> {
            val stack = mutableListOf(start)
            val component = mutableListOf<CalendarItem>()
            visited.add(start)
            while (stack.isNotEmpty()) {
                val current = stack.removeAt(0)
                component.add(events[current])
                conflictMap[current]?.forEach {
                    if (it !in visited) {
                        visited.add(it)
                        stack.add(it)
                    }
                }
            }
            return component
        }

        for (i in events.indices) {
            if (i !in visited) {
                result.add(collectComponent(i))
            }
        }
        return result
    }

    // Distributes events into columns so that no two events in a column overlap
    private fun groupNonOverlapping(events: List<CalendarItem>): List<MutableList<CalendarItem>> {
        // Start minus end puts the longest item first among equal starts, so it takes the earlier
        // column.
        val sorted = events.sortedWith(compareBy<CalendarItem> { it.start }.thenBy { it.start - it.end })
        val groups = mutableListOf<MutableList<CalendarItem>>()

        for (h in sorted) {
            var added = false

            // First fit: A 9:00–10:00, B 9:30–10:30 and C 10:00–11:00 go to columns 0, 1 and 0. C
            // can join A's column because starting exactly at A's end is not a conflict.
            for (group in groups) {
                val hasConflict = group.any { h1 ->
                    effectiveEnd(h1) > h.start && h1.start < effectiveEnd(h)
                }
                if (!hasConflict) {
                    group.add(h)
                    added = true
                    break
                }
            }

            if (!added) {
                groups.add(mutableListOf(h))
            }
        }

        return groups
    }

    private fun overlaps(h1: CalendarItem, h2: CalendarItem): Boolean {
        val h1End = effectiveEnd(h1)
        val h2End = effectiveEnd(h2)
        return h1End > h2.start && h1.start < h2End
    }

    fun layoutEvents(
        events: List<CalendarItem>,
        timeZone: ZoneId,
        baseInstant: Instant2
    ): List<PositionedEvent> {
        if (events.isEmpty()) return emptyList()

        val positionedEvents = mutableListOf<PositionedEvent>()
        // Every offset below is measured from this instant, which is derived from baseInstant and
        // timeZone.
        val taskDefaultDisplayTime = TimeZoneUtils.withOffsetMillis(baseInstant, 0, timeZone)

        val groups = groupNonOverlapping(events)

        for (group in groups) {
            for (h in group) {
                // A start before the reference is clamped to it but the end is not, so the item's
                // height covers only the part after the reference.
                val start = maxOf(h.start, taskDefaultDisplayTime).toEpochMilliseconds() - taskDefaultDisplayTime.toEpochMilliseconds()
                val end = h.end.toEpochMilliseconds() - taskDefaultDisplayTime.toEpochMilliseconds()

                // Example: a start six hours after the reference gives 21,600,000 / 86,400,000 =
                // 0.25.
                val top = abs(start) / DAY_MILLIS.toDouble()

                val height = when (h.type) {
                    // A one-hour event gets about 0.042 of the day; a five-minute one is raised to
                    // the fifteen-minute floor of about 0.0104.
                    CalendarItem.Kind.EVENT -> maxOf(end - start, MIN_DURATION_MILLIS) / DAY_MILLIS.toDouble()
                    CalendarItem.Kind.TASK -> TASK_DURATION_MILLIS / DAY_MILLIS.toDouble()
                }

                // Takes at most one overlapping item per column, the first one found there.
                val conflictingEvents = groups.mapNotNull { otherGroup ->
                    otherGroup.find { other ->
                        other != h && effectiveEnd(h) > other.start && h.start < effectiveEnd(other)
                    }
                }

                val placed = positionedEvents.filter { it.event in conflictingEvents }
                // This is the right edge of the most recently placed conflict, or 0.0 when none
                // has been placed yet.
                val usedWidth = placed.lastOrNull()?.let { it.x + it.width } ?: 0.0
                // Example: A and B sit in two columns and conflict. A is laid out first with
                // nothing placed, giving width 1 / (1 + 1 - 0) = 0.5 at x = 0. B then finds A
                // placed, so it gets width 0.5 / (1 + 1 - 1) = 0.5 at x = 0.5.
                val widthForNewEvent = (1.0 - usedWidth) / (1 + conflictingEvents.size - placed.size)
                val leftForNewEvent = placed.lastOrNull()?.let { it.x + it.width } ?: 0.0

                positionedEvents.add(
                    PositionedEvent(
                        event = h,
                        x = leftForNewEvent,
                        y = top,
                        width = maxOf(widthForNewEvent, 0.0),
                        height = height
                    )
                )
            }
        }

        return positionedEvents
    }


}
