/*
 * Draws one day page of the calendar: a fixed all-day block on top and, below it, a grid that
 * scrolls only through code, with hour labels, the day's events, hour lines and an optional
 * current-time line. A snapshot flow watches the shared drag state and starts auto-scrolling
 * whenever the dragged event belongs to this page. The grid's layout coordinates feed that
 * auto-scroll, and the events layout's coordinates are stored per page index in a shared registry.
 * Taps on the empty grid either clear the selected event or open event creation at the tapped
 * time.
 */
package app.calendar.day

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import app.time.period.Instant2
import events.model.EventInitialModel
import kotlinx.datetime.TimeZone
import selection.LocalSelectedEvent as LocalEventScreenParams
import calendar.event.EventId
import app.calendar.ui2.CalendarItem
import app.calendar.ui2.EventsUiState
import app.design.compose.DesignSystem
import app.schedule.day.CurrentTimeLine
import selection.LocalSelectedEvent as LocalSelectedEventState
import app.webview.DisableOverscroll
import app.util3.CalendarUtils
import app.util3.EventScreenParams
import fullschedule.FullScheduleSidebar
import app.calendar.grid.LocalDayLayoutRegistry as LocalPagesCoordinates
import fullschedule.scrollOnDrag

// Negative vertical offset shared by the hour labels and the current-time line.
private val timeLabelInset = -(DesignSystem.sizes.width)

/**
 * Lays out one page for the given date and page index; the caller owns scrollState and the drag
 * state, and this page only reads them.
 */
@Composable
fun FullDaySchedule(
    pageIndex: Int,
    date: Instant2,
    timeZone: TimeZone,
    ui: EventsUiState.Content,
    hourHeight: Dp = FullDayScheduleDefaults.hourHeight,
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    onEventClick: (EventId, Boolean) -> Unit,
    onTaskCheckboxClick: (CalendarItem, Boolean) -> Unit,
    onEventLongPress: (CalendarItem) -> Boolean,
    allDayExpanded: Boolean,
    onAllDayBlockClick: () -> Unit,
    draggingEventInfo: State<DraggingEventInfo?>,
    onEventResized: (CalendarItem, Float, Float) -> Unit,
    onDragStarted: () -> Unit
) {
    val pagesCoordinates = LocalPagesCoordinates.current
    val gridLineColor = DesignSystem.colors.gridLine
    var eventScreenParams by LocalEventScreenParams.current
    val density = LocalDensity.current
    // Pixel height of one hour, cached until hourHeight or density changes; tap mapping and hour
    // lines both use it, so they share one scale (60.dp at density 2 gives 120px).
    val hourHeightPx by remember(hourHeight, density) {
        derivedStateOf { with(density) { hourHeight.toPx() } }
    }
    val coroutineScope = rememberCoroutineScope()
    // Both auto-scroll values are converted at the current density, e.g. 300.dp at density 2 gives
    // 600px, before being passed to scrollOnDrag.
    val autoScrollDistancePx = with(density) { 300.dp.toPx() }
    val autoScrollEdgePx = with(density) { 12.dp.toPx() }
    // Stays null until the grid is first laid out; until then, drag updates are ignored.
    var gridCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }

    // Auto-scrolls while an event of this page is being dragged.
    LaunchedEffect(Unit) {
        // Kept across emissions so each scrollOnDrag call receives the previous job, and so the
        // job can be cancelled when the drag ends.
        var autoScrollJob: Job? = null
        // collectLatest drops work for an older drag value as soon as a newer one arrives; a null
        // value means no drag is active.
        snapshotFlow { draggingEventInfo.value }.collectLatest { info ->
            if (info == null) {
                autoScrollJob?.cancel()
                return@collectLatest
            }
            // Only the page that owns the dragged event reacts; other pages ignore the update.
            if (info.pageIndex == pageIndex) {
                val coordinates = gridCoordinates ?: return@collectLatest
                autoScrollJob = scrollOnDrag(
                    info.dragY,
                    autoScrollEdgePx,
                    autoScrollDistancePx,
                    0f,
                    scrollState,
                    coordinates,
                    autoScrollJob,
                    coroutineScope
                )
            }
        }
    }

    // The all-day block sits outside the scrolled Box, so it stays in place while the hour grid
    // moves.
    Column {
        OneDayAllDayScheduleBlock(
            ui.allDayEvents,
            timeZone,
            onEventClick,
            onEventLongPress,
            onTaskCheckboxClick,
            allDayExpanded,
            onAllDayBlockClick
        )
        DisableOverscroll {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates -> gridCoordinates = coordinates }
                    // Scrolled only programmatically through scrollState.
                    .verticalScroll(scrollState, enabled = false)
                    .padding(bottom = DesignSystem.sizes.bottomPadding)
            ) {
                Row {
                    FullScheduleSidebar(
                        hourHeight,
                        Modifier
                            .padding(start = FullDayScheduleDefaults.sidebarPadding)
                            .offset(y = timeLabelInset),
                        FullDayScheduleComposables.timeTextComposable
                    )
                    // Flattens the nested event lists once for each ui.events instance instead of
                    // on every recomposition.
                    val events = remember(ui.events) { ui.events.flatten() }
                    val selectedEventState = LocalSelectedEventState.current
                    // The events layout reports its coordinates under this page's index; its
                    // pointer input and hour-line drawing are attached through the modifier chain.
                    DayEventsLayout(
                        events,
                        scrollState,
                        timeZone,
                        hourHeight,
                        onEventClick,
                        onEventLongPress,
                        onEventResized,
                        onDragStarted,
                        onTaskCheckboxClick,
                        modifier = modifier
                            .padding(start = DesignSystem.sizes.width, end = 16.dp)
                            .onGloballyPositioned { pagesCoordinates.coordinates[pageIndex] = it }
                            .pointerInput(hourHeightPx, date) {
                                // pointerInput is keyed on hourHeightPx and date, so the tap
                                // handler restarts with current values after either one changes.
                                detectTapGestures { offset ->
                                    // A tap on the empty grid first clears the selection, otherwise starts a new event there.
                                    if (selectedEventState.value != null) {
                                        selectedEventState.value = null
                                        return@detectTapGestures
                                    }
                                    // The tap offset is local to the events layout, which scrolls
                                    // with the content, so y measures from the start of the day;
                                    // for example, y = 300px at 120px per hour adds 2.5 hours to
                                    // date.
                                    val dragEventMinutes = CalendarUtils.addFractionalHours(offset.y / hourHeightPx, date)
                                    // Writing through the delegated composition-local state
                                    // publishes the new-event parameters.
                                    eventScreenParams = EventScreenParams(initialModel = EventInitialModel(start = dragEventMinutes))
                                }
                            }
                            .drawBehind {
                                for (hour in 0..<24) {
                                    if (hour != 0) {
                                        drawHourLine(gridLineColor, hour, hourHeightPx)
                                    }
                                }
                            }
                    )
                }
                val currentTimeLabel = ui.timeIndicator?.label
                val currentTimeMinutes = ui.timeIndicator?.minutesSinceStartOfDay
                // The time line appears only when the indicator supplies both a label and a minute
                // count.
                if (currentTimeMinutes != null && currentTimeLabel != null) {
                    // The vertical position is minutes converted to Dp plus the shared inset; for
                    // example, 90 minutes with 60.dp hours gives 90.dp before the inset is
                    // applied.
                    CurrentTimeLine(
                        currentTimeLabel,
                        modifier
                            .padding(start = 16.dp)
                            .offset(y = timeLabelInset + minutesToDp(currentTimeMinutes.toLong(), hourHeight))
                    )
                }
            }
        }
    }
}

/**
 * Draws a 1dp line across the full width at the given hour's y, using the same pixels-per-hour
 * scale as the tap mapping.
 */
private fun DrawScope.drawHourLine(color: Color, hour: Int, hourHeightPx: Float) {
    val y = hour * hourHeightPx
    drawLine(
        color,
        Offset(0f, y),
        Offset(size.width, y),
        strokeWidth = 1.dp.toPx()
    )
}

/**
 * Dividing by 60f keeps fractional hours; for example, 150 minutes with 48.dp hours gives 2.5 * 48
 * = 120.dp.
 */
private fun minutesToDp(minutes: Long, hourHeight: Dp): Dp {
    return hourHeight * (minutes / 60f)
}
