/*
 * Lays out one day's positioned events inside a column whose height is always 24 hours and draws
 * the hour lines and a time line behind them. Each event's fractional left, top, width and height
 * are scaled against the column width and the 24-hour pixel height, with heights clamped to a
 * minimum. The layout's coordinates are stored in the shared drag-and-drop info under dayIndex so
 * drops can be mapped into this column. Resize deltas in Dp are reported to the caller as
 * fractions of an hour.
 */
package fullschedule

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.calendar.ui2.CalendarItem
import app.calendar.model.CalendarType
import app.calendar.ui2.CurrentTimeLineUi
import app.calendar.ui2.PositionedEvent
import app.calendar2.FullGridScheduleState
import app.design.compose.DesignSystem
import app.schedule.dimens.ScheduleDimens
import app.time.period.ZoneId
import design.utils.dpToPx
import kotlin.math.roundToInt

/**
 * Composable that orchestrates a single full-page schedule view.
 *
 * @param dayIndex         Index for the current day in a sliding page view
 * @param ui               State holding the positioned events of the day
 * @param timeLineUi       UI configuration for current time line
 * @param scrollState      Scroll state of the schedule container
 * @param onEventClick     Callback when an event block is clicked
 * @param onEventLongPress Callback when an event block is long-pressed
 * @param hourHeight       Height of one hour row
 * @param modifier         Optional modifier for layout
 * @param onEventResized   Callback invoked on resize of a schedule item
 * @param onDragStarted    Callback when an event drag starts
 */
@Composable
fun FullPage(
    dayIndex: Int,
    ui: FullGridScheduleState,
    timeZone: ZoneId,
    timeLineUi: CurrentTimeLineUi,
    isToday: Boolean,
    isTimeLineHintVisible: Boolean,
    hideTimeLineHint: Boolean,
    scrollState: ScrollState,
    onEventClick: (CalendarItem, CalendarType<*>) -> Unit,
    onEventLongPress: (CalendarItem) -> Unit,
    onEventSecondaryClick: ((CalendarItem, CalendarType<*>) -> Unit)?,
    eventVariant: Int,
    hourHeight: Dp,
    modifier: Modifier = Modifier.fillMaxSize(),
    isEditable: Boolean,
    onEventResized: (CalendarItem, Float, Float) -> Unit,
    onDragStarted: () -> Unit,
) {
    // Hour lines use the surface color at 20% alpha.
    val containerColor = DesignSystem.colors.surface.copy(alpha = 0.2f)
    val primaryColor = DesignSystem.colors.primary
    val accentColor = DesignSystem.colors.accent
    val density = LocalDensity.current
    val dragAndDropInfo = LocalDragAndDropInfo.current
    // Recomputed only when hourHeight or density changes.
    val hourHeightPx by remember(hourHeight, density) {
        derivedStateOf { with(density) { hourHeight.toPx() } }
    }
    // Kept as Double so it can clamp the product of an event's height fraction and the day height
    // in pixels.
    val minEventHeightPx = with(LocalDensity.current) { ScheduleDimens.minEventHeight.toPx() }.toDouble()
    // Animates between 0.2 and 0; only the hint line drawn on days other than today uses it.
    val timeLineHintAlpha by animateFloatAsState(
        targetValue = if (isTimeLineHintVisible) 0.2f else 0f,
        animationSpec = tween(),
    )

    Box {
        // With enabled = false, content still moves with scrollState, but drag gestures on this
        // column do not scroll it.
        Column(
            modifier = modifier
                .verticalScroll(scrollState, enabled = false)
                .padding(bottom = DesignSystem.spacing.double),
        ) {
            // The measure block pairs each measurable with events[index], so it relies on this
            // list having the same order as the composition loop below.
            val events = remember(ui.events) { ui.events.toList() }
            Layout(
                content = {
                    for (positionedEvent in events) {
                        // Keying by event id keeps each event's composition state with the same
                        // event when the list is reordered.
                        key(positionedEvent.event.id) {
                            val event = positionedEvent.event
                            val isTall = isTallEvent(hourHeightPx, positionedEvent, minEventHeightPx, density)
                            // Resize deltas are divided by hourHeight; for example, 30.dp with a
                            // 60.dp hour becomes 0.5.
                            FullEvent(
                                scrollState,
                                event,
                                timeZone,
                                onEventClick,
                                onEventLongPress,
                                onEventSecondaryClick,
                                eventVariant,
                                isTall,
                                isEditable,
                                { before: Dp, after: Dp ->
                                    onEventResized(
                                        positionedEvent.event,
                                        before / hourHeight,
                                        after / hourHeight,
                                    )
                                },
                                onDragStarted,
                            )
                        }
                    }
                },
                modifier = Modifier
                    .drawBehind {
                        // Draws lines for hours 1 through 23, which is 23 lines; hour 0 is the top
                        // edge.
                        for (hour in 0 until 24) {
                            if (hour != 0) {
                                drawHourLine(containerColor, hour, hourHeightPx)
                            }
                        }
                        val timeLineY = timeLineOffset(timeLineUi.position, hourHeight).toPx()
                        // Today shows the current-time line; other days show only a faded hint,
                        // and only when hideTimeLineHint is false.
                        if (isToday) {
                            drawCurrentTimeLine(primaryColor, accentColor, timeLineY)
                        } else if (!hideTimeLineHint) {
                            drawTimeLine(accentColor.copy(alpha = timeLineHintAlpha), timeLineY)
                        }
                    }
                    .padding(end = DesignSystem.spacing.regular)
                    .onGloballyPositioned {
                        // EventDragListener reads this entry in onDrop and converts the drop
                        // position into these coordinates.
                        dragAndDropInfo.payloadLayout[dayIndex] = it
                    },
            ) { measureables, constraints ->
                val width = constraints.maxWidth
                // The height ignores the incoming constraints; a 60 px hour gives 1440 px.
                val height = (24 * hourHeightPx).roundToInt()
                val placeables = measureables.mapIndexed { index, measurable ->
                    val positionedEvent = events[index]
                    // For example, a width fraction of 0.5 in a 300 px column gives 150 px.
                    val eventWidth = (positionedEvent.width * width).roundToInt()
                    // For example, 0.01 × 1440 = 14.4 px, which is raised to the minimum event
                    // height when that minimum is larger.
                    val eventHeight = (positionedEvent.height * height).coerceAtLeast(minEventHeightPx).roundToInt()
                    measurable.measure(
                        constraints.copy(eventWidth, eventWidth, eventHeight, eventHeight)
                    ) to events[index]
                }
                // Events are placed at their left and top fractions of the same width and height
                // used to measure them.
                layout(width, height) {
                    for ((placeable, positionedEvent) in placeables) {
                        placeable.place(
                            (positionedEvent.left * width).roundToInt(),
                            (positionedEvent.top * height).roundToInt(),
                        )
                    }
                }
            }
        }
    }
}

// An event is tall when its laid-out height exceeds the minimum height plus twice the event padding.
private fun isTallEvent(
    hourHeightPx: Float,
    positionedEvent: PositionedEvent,
    minEventHeightPx: Double,
    density: Density,
): Boolean {
    // Uses the same clamped height as the measure block. For example, with a minimum of 20 px and
    // a padding of 4 dp at density 2, the threshold is 20 + 16 = 36 px.
    val dayHeight = (24 * hourHeightPx).roundToInt()
    return (positionedEvent.height * dayHeight).coerceAtLeast(minEventHeightPx).roundToInt() >
        minEventHeightPx + dpToPx(FullEventPadding * 2, density)
}
