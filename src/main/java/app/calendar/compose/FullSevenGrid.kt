package app.calendar.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.draganddrop.dragAndDropTarget
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calendar.day.FullDayScheduleComposables
import app.calendar.day.FullDayScheduleDefaults
import app.calendar.grid.LocalDayLayoutRegistry
import app.calendar.screen.LocalCalendarViewModel
import app.calendar.ui2.CalendarItem
import app.calendar.ui2.DayScheduleViewModel
import app.calendar.ui2.EventsUiState
import app.design.compose.DesignSystem
import app.di6.createForDate
import app.di6.createScheduleViewModel
import app.schedule.CalendarViewModel as ScheduleViewModel
import app.schedule.day.DayLayoutRegistry
import app.schedule.day.drawEvent
import app.util3.EventScreenParams
import app.webview.toDropEvent
import fullschedule.FullScheduleSidebar
import fullschedule.SwipeCallback
import fullschedule.weekStartFor
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import selection.LocalSelectedEvent
import kotlin.math.roundToInt

/** The hour labels' strip, as wide as the one the week header (FullSevenWeekPager) leaves. */
internal val sidebarWidth = 59.dp

/**
 * The week schedule's grid: a page a week (weeks as fullschedule.weekStartFor counts them), the
 * hour labels, then the week's seven days side by side, each day's timed events in its column at
 * their times, as the day page's view model lays them out for the one-day pager. A tapped event
 * opens in the tab's event sheet. An event dragged over the grid reports how far across it is
 * ([swipeCallback]'s progress, which pages near the sides); dropped, it is handed on with the
 * epoch day of the column it fell in and the hour it fell at.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FullSevenGrid(
    pagerState: PagerState,
    scrollState: ScrollState,
    swipeCallback: SwipeCallback,
    onEventResized: (CalendarItem, Float, Float) -> Unit,
    onDragStarted: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val calendarViewModel = LocalCalendarViewModel.current
    val scheduleViewModel = viewModel { ScheduleViewModel.createScheduleViewModel() }
    val zone by calendarViewModel.timeZone.collectAsState()
    val hourHeight = FullDayScheduleDefaults.hourHeight
    val hourHeightPx = with(LocalDensity.current) { hourHeight.toPx() }
    val layoutRegistry = remember { DayLayoutRegistry() }
    var gridCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }

    val dropTarget = remember(swipeCallback, hourHeightPx) {
        object : DragAndDropTarget {
            override fun onMoved(event: DragAndDropEvent) {
                val grid = gridCoordinates ?: return
                swipeCallback.onSwipeProgress(event.toDropEvent().globalCoordinates.x - grid.positionInRoot().x)
            }

            override fun onDrop(event: DragAndDropEvent): Boolean {
                val page = pagerState.currentPage
                // The page's day columns, where they were last laid out (scrolled with the grid).
                val columns = layoutRegistry.items()[page] ?: return false
                val item = layoutRegistry.draggedItem() ?: return false
                val at = event.toDropEvent().globalCoordinates - columns.positionInRoot()
                val dayWidth = columns.size.width / 7f
                val column = (at.x / dayWidth).toInt().coerceIn(0, 6)
                val day = weekStartFor(page, zone).plus(column, DateTimeUnit.DAY)
                swipeCallback.onSwipeEnd(item, day.toEpochDays(), at.y / hourHeightPx)
                return true
            }
        }
    }

    CompositionLocalProvider(LocalDayLayoutRegistry provides layoutRegistry) {
        HorizontalPager(
            state = pagerState,
            modifier = modifier
                .onGloballyPositioned { gridCoordinates = it }
                .dragAndDropTarget(shouldStartDragAndDrop = { true }, target = dropTarget),
            beyondViewportPageCount = 1,
        ) { week ->
            val weekStart = weekStartFor(week, zone)
            val gridLineColor = DesignSystem.colors.gridLine
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(bottom = DesignSystem.sizes.bottomPadding),
            ) {
                // The hour labels take the strip the week header leaves before its days.
                FullScheduleSidebar(
                    hourHeight,
                    Modifier
                        .padding(start = FullDayScheduleDefaults.sidebarPadding)
                        .width(sidebarWidth - FullDayScheduleDefaults.sidebarPadding)
                        .offset(y = -(DesignSystem.sizes.width)),
                    FullDayScheduleComposables.timeTextComposable,
                )
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .onGloballyPositioned { layoutRegistry.coordinates[week] = it }
                        .drawBehind {
                            for (hour in 1..<24) {
                                val y = hour * hourHeightPx
                                drawLine(gridLineColor, Offset(0f, y), Offset(size.width, y), 1.dp.toPx())
                            }
                            for (column in 1..<7) {
                                val x = size.width * column / 7
                                drawLine(gridLineColor, Offset(x, 0f), Offset(x, size.height), 1.dp.toPx())
                            }
                        },
                ) {
                    repeat(7) { index ->
                        GridDayColumn(
                            date = weekStart.plus(index, DateTimeUnit.DAY),
                            zone = zone,
                            scrollState = scrollState,
                            hourHeight = hourHeight,
                            onEventResized = onEventResized,
                            onDragStarted = onDragStarted,
                            onTaskCheckboxClick = scheduleViewModel::updateEventStatus,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
        }
    }
}

/** One day of a schedule grid: its timed events placed by their share of the day's width and height. */
@Composable
internal fun GridDayColumn(
    date: LocalDate,
    zone: TimeZone,
    scrollState: ScrollState,
    hourHeight: Dp,
    onEventResized: (CalendarItem, Float, Float) -> Unit,
    onDragStarted: () -> Unit,
    onTaskCheckboxClick: (CalendarItem, Boolean) -> Unit,
    modifier: Modifier,
) {
    val dayStart = date.atStartOfDayIn(zone)
    // The same key as the one-day pager's page of that day, so both read one view model.
    val dayViewModel = viewModel(key = dayStart.toString()) { DayScheduleViewModel.createForDate(dayStart) }
    val timeZone = dayViewModel.timeZone.collectAsState().value
    val events = when (val state = dayViewModel.uiState.collectAsState().value) {
        is EventsUiState.Content -> remember(state.events) { state.events.flatten() }
        EventsUiState.Loading -> emptyList()
    }
    var selectedEvent by LocalSelectedEvent.current
    val hourHeightPx = with(LocalDensity.current) { hourHeight.toPx() }
    val minEventHeightPx = with(LocalDensity.current) { FullDayScheduleDefaults.minEventHeight.toPx() }
    Layout(
        content = {
            for (event in events) {
                drawEvent(
                    scrollState,
                    event.event,
                    timeZone,
                    { eventId, _ ->
                        selectedEvent = EventScreenParams(eventId, eventStartTime = eventId.instanceStartTs?.let { Instant.fromEpochMilliseconds(it) })
                    },
                    dayViewModel::handleEventClick,
                    { top, bottom -> onEventResized(event.event, top / hourHeight, bottom / hourHeight) },
                    onDragStarted,
                    onTaskCheckboxClick,
                )
            }
        },
        modifier = modifier,
    ) { measurables, constraints ->
        val width = constraints.maxWidth
        val height = (24 * hourHeightPx).roundToInt()
        val placeables = measurables.mapIndexed { index, measurable ->
            val event = events[index]
            val eventWidth = (event.width * width).roundToInt()
            val eventHeight = (event.height * height).coerceAtLeast(minEventHeightPx.toDouble()).roundToInt()
            measurable.measure(constraints.copy(eventWidth, eventWidth, eventHeight, eventHeight)) to event
        }
        layout(width, height) {
            placeables.forEach { (placeable, event) ->
                placeable.place((event.x * width).roundToInt(), (event.y * height).roundToInt())
            }
        }
    }
}
