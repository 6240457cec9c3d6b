package app.calendar.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.draganddrop.dragAndDropTarget
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calendar.day.DayEventsLayout
import app.calendar.day.FullDayScheduleComposables
import app.calendar.day.FullDayScheduleDefaults
import app.calendar.screen.LocalCalendarViewModel
import app.calendar.ui2.CalendarItem
import app.calendar.ui2.DayScheduleViewModel
import app.calendar.ui2.EventsUiState
import app.design.compose.DesignSystem
import app.di6.createForDate
import app.di6.createScheduleViewModel
import app.schedule.CalendarViewModel as ScheduleViewModel
import app.schedule.day.DayLayoutRegistry
import app.util3.EventScreenParams
import app.webview.toDropEvent
import fullschedule.FullScheduleSidebar
import fullschedule.SwipeCallback
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.atStartOfDayIn
import selection.LocalSelectedEvent

/** The hour labels' strip, as wide as the one the week header (FullSevenWeekPager) leaves. */
internal val sidebarWidth = 59.dp

/**
 * The 3-, 5- and 7-day grids' drop target: an event dragged over the grid reports how far across
 * it is ([swipeCallback]'s progress, which pages near the sides); dropped, it is handed on with the
 * epoch day of the column [dayAt] finds under the point (with that column's coordinates) and the
 * hour it fell at.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun rememberGridDropTarget(
    swipeCallback: SwipeCallback,
    layoutRegistry: DayLayoutRegistry,
    dayAt: (Offset) -> Pair<Int, LayoutCoordinates>?,
): Modifier {
    var gridCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    val hourHeightPx = with(LocalDensity.current) { FullDayScheduleDefaults.hourHeight.toPx() }
    val dropTarget = remember(swipeCallback, hourHeightPx) {
        object : DragAndDropTarget {
            override fun onMoved(event: DragAndDropEvent) {
                val grid = gridCoordinates ?: return
                swipeCallback.onSwipeProgress(event.toDropEvent().globalCoordinates.x - grid.positionInRoot().x)
            }

            override fun onDrop(event: DragAndDropEvent): Boolean {
                val point = event.toDropEvent().globalCoordinates
                val (day, column) = dayAt(point) ?: return false
                val item = layoutRegistry.draggedItem() ?: return false
                swipeCallback.onSwipeEnd(item, day, (point.y - column.positionInRoot().y) / hourHeightPx)
                return true
            }
        }
    }
    return Modifier
        .onGloballyPositioned { gridCoordinates = it }
        .dragAndDropTarget(shouldStartDragAndDrop = { true }, target = dropTarget)
}

/**
 * A row of the 3-, 5- and 7-day grids, scrolled with [scrollState]: the hour labels, then [days]
 * in the rest of the width, the hour lines drawn behind them.
 */
@Composable
internal fun HoursRow(scrollState: ScrollState, modifier: Modifier, days: @Composable (Modifier) -> Unit) {
    val hourHeight = FullDayScheduleDefaults.hourHeight
    val gridLineColor = DesignSystem.colors.gridLine
    Row(
        modifier = modifier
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
        days(
            Modifier
                .weight(1f)
                .drawBehind {
                    for (hour in 1..<24) {
                        val y = hour * hourHeight.toPx()
                        drawLine(gridLineColor, Offset(0f, y), Offset(size.width, y), 1.dp.toPx())
                    }
                },
        )
    }
}

/**
 * One day of a days grid: its timed events as the day page's view model lays them out (the one-day
 * page's layout); a tapped event opens in the tab's event sheet.
 */
@Composable
internal fun GridDayColumn(
    date: LocalDate,
    scrollState: ScrollState,
    onEventResized: (CalendarItem, Float, Float) -> Unit,
    onDragStarted: () -> Unit,
    modifier: Modifier,
) {
    val zone by LocalCalendarViewModel.current.timeZone.collectAsState()
    val scheduleViewModel = viewModel { ScheduleViewModel.createScheduleViewModel() }
    val dayStart = date.atStartOfDayIn(zone)
    // The same key as the one-day pager's page of that day, so both read one view model.
    val dayViewModel = viewModel(key = dayStart.toString()) { DayScheduleViewModel.createForDate(dayStart) }
    val events = when (val state = dayViewModel.uiState.collectAsState().value) {
        is EventsUiState.Content -> remember(state.events) { state.events.flatten() }
        EventsUiState.Loading -> emptyList()
    }
    var selectedEvent by LocalSelectedEvent.current
    DayEventsLayout(
        events,
        scrollState,
        dayViewModel.timeZone.collectAsState().value,
        FullDayScheduleDefaults.hourHeight,
        { eventId, _ ->
            selectedEvent = EventScreenParams(eventId, eventStartTime = eventId.instanceStartTs?.let { Instant.fromEpochMilliseconds(it) })
        },
        dayViewModel::handleEventClick,
        onEventResized,
        onDragStarted,
        scheduleViewModel::updateEventStatus,
        modifier,
    )
}
