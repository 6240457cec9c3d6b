/*
 * Draws a compact preview of one day's events, scaled by the month zoom animation. Multi-day
 * all-day events are drawn first as bars spanning several day columns. Timed single-day events are
 * stacked below them, followed by a "+N" counter. The scale is read from the animator's
 * scaleAnimatable and sets both the box height and each event's height, so all rows shrink
 * together. When expanded, AnimatedContent swaps the preview for overflowContent, which receives
 * the same scale.
 */
package app.calendar.ui3

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.ui.util.lerp
import app.ui.getTextColor
import app.calendar.ui2.CalendarItem
import app.design.compose.DesignSystem
import app.design.shapes.AppShapes
import app.time.period.ZoneId
import app.week.AllDayEvents
import calendar.event.endsOnLaterDay
import calendar.month3.MonthModeAnimator

private val eventSpans: Map<Int, Int> = mapOf(0 to 3, 1 to 2, 2 to 4, 3 to 1, 4 to 2, 5 to 3, 6 to 1)
private val eventOffsets: Map<Int, Int> = mapOf(0 to 2, 1 to 1, 2 to 3, 3 to 2, 4 to 1, 5 to 4, 6 to 2)

@Composable
fun showMiddleEvents(
    allDayEvents: AllDayEvents,
    events: List<CalendarItem>,
    timeZone: ZoneId,
    itemHeight: Dp,
    zoomState: MonthModeAnimator,
    isExpanded: Boolean,
    middleEventsModifier: Modifier = Modifier,
    overflowContent: @Composable (Float) -> Unit = {}
) {
    // All-day events whose row fits into the visible rows
    val maxRow = if (events.size <= 5) 4 else 3
    // Keeps all-day events whose row index is at most maxRow: rows 0–4 with five or fewer events,
    // rows 0–3 otherwise, so row 4 stays free for the counter that is drawn only when there are at
    // least six events.
    val longEvents = allDayEvents.events.filter { it.first <= maxRow }

    // Widest span in days among the shown all-day events
    val maxEventSpan = longEvents.maxOfOrNull { (_, eventWithSpan) ->
        eventWithSpan.endDay - eventWithSpan.startDay
    } ?: 0

    // Despite the name this is a day count used for width: an event from startDay 2 to endDay 4
    // gives span 2, so 3 days and a box 3 * itemHeight wide.
    val calculatedHeight = (maxEventSpan + 1) // Days covered by the widest event

    // Get the current scale from month mode using scaleProgress
    // Map scale from 0.8 to 1.0 based on scaleProgress from 2.0 to 2.3
    val scaleProgress = zoomState.scaleAnimatable.value
    // Maps the animator value onto 0..1 before the lerp: 2.0 gives scale 0.8, 2.15 gives 0.5 and
    // scale 0.9, and 2.3 gives 1.0.
    val normalizedProgress = (scaleProgress - 2.0f) / (2.3f - 2.0f)
    val currentScale = lerp(0.8f, 1.0f, normalizedProgress)

    // Calculate the height of this component with scale
    val componentHeight = 88.dp * currentScale

    // itemHeight acts as the width of one day column throughout this layout.
    Box(
        modifier = middleEventsModifier
            .width(calculatedHeight * itemHeight)
            .height(componentHeight)
    ) {
        val eventHeight = DesignSystem.dimensions.eventHeight * currentScale
        // Each row is one scaled event plus a spacingUnit gap, so row n is offset by n *
        // rowHeight.
        val rowHeight = DesignSystem.spacing.spacingUnit + eventHeight
        AnimatedContent(targetState = isExpanded) { expanded ->
            when (expanded) {
                true -> overflowContent(currentScale)
                false -> {
                    // Multi-day events, each in its own row
                    for ((rowIndex, eventWithSpan) in longEvents) {
                        val event = eventWithSpan.eventUi
                        val duration = eventWithSpan.endDay - eventWithSpan.startDay
                        // A bar covering startDay through endDay inclusive is one column wider
                        // than the day difference; unbounded wrapContentWidth lets it extend past
                        // the width its parent offers.
                        val width = (duration + 1) * itemHeight
                        EventView(
                            event,
                            modifier = Modifier
                                .wrapContentWidth(Alignment.Start, unbounded = true)
                                .size(width - DesignSystem.spacing.spacingUnit, eventHeight)
                                .padding(start = DesignSystem.spacing.spacingUnit)
                                .offset(y = rowIndex * rowHeight),
                            eventContent = { renderSmallContent(event.name, event.getTextColor()) })
                    }

                    // Single-day events that are not all-day
                    val filteredEvents = events.filter { event ->
                        !event.isAllDay && !endsOnLaterDay(event.end, event.start, timeZone)
                    }

                    val maxToShow = 5
                    val finalFilteredEvents = if (filteredEvents.size + allDayEvents.size > maxToShow) {
                        // With 2 all-day events and 4 timed events the total 6 exceeds 5, so
                        // take(5 - 1 - 2) keeps 2 timed events; with 4 or more all-day events the
                        // count coerces to 0.
                        filteredEvents.take((maxToShow - 1 - allDayEvents.size).coerceAtLeast(0))
                    } else {
                        filteredEvents
                    }

                    for ((index, event) in finalFilteredEvents.withIndex()) {
                        // Timed events stack below the first allDayEvents.size rows.
                        val adjustedRowIndex = index + allDayEvents.size
                        // For example, with 2 all-day events the first timed event sits at 2 *
                        // rowHeight.
                        val top = adjustedRowIndex * rowHeight

                        EventView(
                            event,
                            modifier = Modifier
                                .size(itemHeight, eventHeight)
                                .padding(horizontal = DesignSystem.spacing.spacingUnit)
                                .offset(y = top),
                            eventContent = { renderSmallContent(event.name, event.getTextColor()) })
                    }

                    // Counter for the events beyond the first four
                    val overflow = events.size - 4
                    // Only shown for six or more events: 7 events give "+3", while 5 events give
                    // overflow 1 and no counter.
                    if (overflow > 1) {
                        Box(
                            modifier = Modifier
                                .size(itemHeight, eventHeight)
                                .padding(horizontal = DesignSystem.spacing.spacingUnit)
                                .offset(y = 4 * rowHeight)
                                .clip(AppShapes.eventShape)
                                .background(DesignSystem.colors.overflowBackground),
                            contentAlignment = Alignment.Center
                        ) {
                            // The counter uses the fixed row 4 offset regardless of how many rows
                            // above it are filled.
                            renderSmallContent("+$overflow", DesignSystem.colors.contentPrimary)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders a single ellipsized line at 10sp using the headline style; null text is shown as an
 * empty string.
 */
@Composable
private fun renderSmallContent(text: String?, color: Color, modifier: Modifier = Modifier) {
    Text(
        text = text ?: "",
        modifier = modifier.padding(horizontal = DesignSystem.spacing.spacingUnit),
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = DesignSystem.typography.headlineStyle.copy(fontSize = 10.sp)
    )
}
