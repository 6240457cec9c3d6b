package app.calendar.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp
import app.calendar.grid.LocalDayLayoutRegistry
import app.calendar.screen.LocalCalendarViewModel
import app.calendar.ui2.CalendarItem
import app.design.compose.DesignSystem
import app.schedule.day.DayLayoutRegistry
import fullschedule.SwipeCallback
import fullschedule.weekStartFor
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.plus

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
    val zone by LocalCalendarViewModel.current.timeZone.collectAsState()
    val layoutRegistry = remember { DayLayoutRegistry() }
    val dropTarget = rememberGridDropTarget(swipeCallback, layoutRegistry) { point ->
        val page = pagerState.currentPage
        // The page's day columns, where they were last laid out (scrolled with the grid).
        layoutRegistry.items()[page]?.let { columns ->
            val dayWidth = columns.size.width / 7f
            val column = ((point.x - columns.positionInRoot().x) / dayWidth).toInt().coerceIn(0, 6)
            weekStartFor(page, zone).plus(column, DateTimeUnit.DAY).toEpochDays() to columns
        }
    }

    CompositionLocalProvider(LocalDayLayoutRegistry provides layoutRegistry) {
        HorizontalPager(
            state = pagerState,
            modifier = modifier.then(dropTarget),
            beyondViewportPageCount = 1,
        ) { week ->
            val weekStart = weekStartFor(week, zone)
            val gridLineColor = DesignSystem.colors.gridLine
            HoursRow(scrollState, Modifier) { days ->
                Row(
                    modifier = days
                        .onGloballyPositioned { layoutRegistry.coordinates[week] = it }
                        .drawBehind {
                            for (column in 1..<7) {
                                val x = size.width * column / 7
                                drawLine(gridLineColor, Offset(x, 0f), Offset(x, size.height), 1.dp.toPx())
                            }
                        },
                ) {
                    repeat(7) { index ->
                        GridDayColumn(
                            date = weekStart.plus(index, DateTimeUnit.DAY),
                            scrollState = scrollState,
                            onEventResized = onEventResized,
                            onDragStarted = onDragStarted,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
        }
    }
}
