package app.calendar.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp
import app.calendar.grid.LocalDayLayoutRegistry
import app.calendar.ui2.CalendarItem
import app.design.compose.DesignSystem
import app.schedule.day.DayLayoutRegistry
import app.ui.createColumnSizer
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
    val layoutRegistry = remember { DayLayoutRegistry() }
    val gridLineColor = DesignSystem.colors.gridLine
    val dropTarget = rememberGridDropTarget(swipeCallback, layoutRegistry) { point ->
        // The day column (a page) the point fell in, as the columns were last laid out.
        layoutRegistry.items().entries.firstOrNull { (_, column) ->
            column.isAttached && (point.x - column.positionInRoot().x).let { it >= 0 && it < column.size.width }
        }?.toPair()
    }

    CompositionLocalProvider(LocalDayLayoutRegistry provides layoutRegistry) {
        HoursRow(scrollState, modifier.then(dropTarget)) { days ->
            HorizontalPager(
                state = pagerState,
                modifier = days,
                pageSize = createColumnSizer(viewableDays),
                beyondViewportPageCount = 1,
            ) { day ->
                GridDayColumn(
                    date = LocalDate.fromEpochDays(day),
                    scrollState = scrollState,
                    onEventResized = onEventResized,
                    onDragStarted = onDragStarted,
                    modifier = Modifier
                        .onGloballyPositioned { layoutRegistry.coordinates[day] = it }
                        .drawBehind { drawLine(gridLineColor, Offset(0f, 0f), Offset(0f, size.height), 1.dp.toPx()) },
                )
            }
        }
    }
}
