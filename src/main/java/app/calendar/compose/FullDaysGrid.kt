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
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calendar.day.FullDayScheduleComposables
import app.calendar.day.FullDayScheduleDefaults
import app.calendar.grid.LocalDayLayoutRegistry
import app.calendar.screen.LocalCalendarViewModel
import app.calendar.ui2.CalendarItem
import app.design.compose.DesignSystem
import app.di6.createScheduleViewModel
import app.schedule.CalendarViewModel as ScheduleViewModel
import app.schedule.day.DayLayoutRegistry
import app.ui.createColumnSizer
import app.webview.toDropEvent
import fullschedule.FullScheduleSidebar
import fullschedule.SwipeCallback
import kotlinx.datetime.LocalDate

/**
 * The 3-day and 5-day schedules' grid: the hour labels, then a pager of day columns,
 * [viewableDays] of them across, a page a day (the epoch day's number, the pages of
 * shared.getHourOfDay), each day's timed events at their times as the day page's view model lays
 * them out. An event dragged over the grid reports how far across it is ([swipeCallback]'s
 * progress, which pages near the sides); dropped, it is handed on with the epoch day of the
 * column it fell in and the hour it fell at.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FullDaysGrid(
    pagerState: PagerState,
    scrollState: ScrollState,
    viewableDays: Int,
    swipeCallback: SwipeCallback,
    modifier: Modifier = Modifier,
    onEventResized: (CalendarItem, Float, Float) -> Unit,
    onDragStarted: () -> Unit,
) {
    val calendarViewModel = LocalCalendarViewModel.current
    val scheduleViewModel = viewModel { ScheduleViewModel.createScheduleViewModel() }
    val zone by calendarViewModel.timeZone.collectAsState()
    val hourHeight = FullDayScheduleDefaults.hourHeight
    val hourHeightPx = with(LocalDensity.current) { hourHeight.toPx() }
    val layoutRegistry = remember { DayLayoutRegistry() }
    var gridCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    val gridLineColor = DesignSystem.colors.gridLine

    val dropTarget = remember(swipeCallback, hourHeightPx) {
        object : DragAndDropTarget {
            override fun onMoved(event: DragAndDropEvent) {
                val grid = gridCoordinates ?: return
                swipeCallback.onSwipeProgress(event.toDropEvent().globalCoordinates.x - grid.positionInRoot().x)
            }

            override fun onDrop(event: DragAndDropEvent): Boolean {
                val item = layoutRegistry.draggedItem() ?: return false
                val point = event.toDropEvent().globalCoordinates
                // The day column (a page) the point fell in, as the columns were last laid out.
                val (day, column) = layoutRegistry.items().entries.firstOrNull { (_, column) ->
                    column.isAttached && (point.x - column.positionInRoot().x).let { it >= 0 && it < column.size.width }
                }?.toPair() ?: return false
                swipeCallback.onSwipeEnd(item, day, (point.y - column.positionInRoot().y) / hourHeightPx)
                return true
            }
        }
    }

    CompositionLocalProvider(LocalDayLayoutRegistry provides layoutRegistry) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .onGloballyPositioned { gridCoordinates = it }
                .dragAndDropTarget(shouldStartDragAndDrop = { true }, target = dropTarget)
                .verticalScroll(scrollState)
                .padding(bottom = DesignSystem.sizes.bottomPadding),
        ) {
            FullScheduleSidebar(
                hourHeight,
                Modifier
                    .padding(start = FullDayScheduleDefaults.sidebarPadding)
                    .width(sidebarWidth - FullDayScheduleDefaults.sidebarPadding)
                    .offset(y = -(DesignSystem.sizes.width)),
                FullDayScheduleComposables.timeTextComposable,
            )
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1f)
                    .drawBehind {
                        for (hour in 1..<24) {
                            val y = hour * hourHeightPx
                            drawLine(gridLineColor, Offset(0f, y), Offset(size.width, y), 1.dp.toPx())
                        }
                    },
                pageSize = createColumnSizer(viewableDays),
                beyondViewportPageCount = 1,
            ) { day ->
                GridDayColumn(
                    date = LocalDate.fromEpochDays(day),
                    zone = zone,
                    scrollState = scrollState,
                    hourHeight = hourHeight,
                    onEventResized = onEventResized,
                    onDragStarted = onDragStarted,
                    onTaskCheckboxClick = scheduleViewModel::updateEventStatus,
                    modifier = Modifier
                        .onGloballyPositioned { layoutRegistry.coordinates[day] = it }
                        .drawBehind { drawLine(gridLineColor, Offset(0f, 0f), Offset(0f, size.height), 1.dp.toPx()) },
                )
            }
        }
    }
}
