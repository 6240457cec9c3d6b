/*
 * Lays out a five-day schedule made of a FullWeekPager, an optional templates row with a divider,
 * and a FullGrid, each driven by its own pager state, with the three states grouped by
 * rememberSyncPagerStates. Focused-day changes in the view model become page numbers through
 * DayChangeFlow, and ScrollToPageCollector scrolls the pager to them. Pages settled on the top row
 * go the other way, through PageChangeFlow and SelectedDayCollector, to select a day. Dragging an
 * event near either grid edge pages to the neighbouring days, and drops and resizes are handed to
 * the caller's callbacks.
 */
package schedule

import days.DayKind
import kotlinx.datetime.LocalDate
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import app.calendar.screen.LocalCalendarViewModel
import app.calendar.ui2.CalendarItem
import app.design.compose.DesignSystem
import app.schedule.day.DayDimens
import shared.getHourOfDay
import app.ui.rememberSyncPagerStates
import calendar.ui.core.rememberEventThrottler
import app.calendar.compose.FullDaysGrid as FullGrid
import androidx.compose.material3.HorizontalDivider
import templates2.Templates
import fullschedule.FullWeekPager
import fullschedule.SwipeCallback
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@Composable
internal fun FiveDays(
    scrollState: ScrollState,
    showTimeline: Boolean,
    holidays: Map<LocalDate, DayKind>,
    onEventDropped: (CalendarItem, Int, Float) -> Unit,
    onEventResized: (CalendarItem, Float, Float) -> Unit,
    onDragStarted: () -> Unit,
) {
    val viewModel = LocalCalendarViewModel.current
    // The start page is computed the same way DayChangeCollector does it, so the first frame
    // matches what the focused-day flow later emits.
    val initialPage = getHourOfDay(viewModel.focusedDay.value, viewModel.timeZone.value)
    // The very large fixed page count gives room to page far from the start page; toZonedDate in
    // SelectedDayCollector turns page indices back into dates.
    val topRowPagerState = rememberPagerState(initialPage = initialPage, pageCount = { 100000 })
    val middleRowPagerState = rememberPagerState(initialPage = initialPage, pageCount = { 100000 })
    val bottomRowPagerState = rememberPagerState(initialPage = initialPage, pageCount = { 100000 })
    val syncState = rememberSyncPagerStates(arrayOf(topRowPagerState, middleRowPagerState, bottomRowPagerState))
    // A 1000 ms throttle keeps a drag held at an edge from turning a page on every progress
    // callback.
    val throttler = rememberEventThrottler(1000L)
    val coroutineScope = rememberCoroutineScope()
    val swipeThreshold = with(LocalDensity.current) { DayDimens.timeLabelWidth.toPx() }

    // Set by onSizeChanged on the grid and 0 before the first layout; at width 0, any offset at or
    // above swipeThreshold counts as the right edge.
    var gridWidth by remember { mutableStateOf(0) }

    // Remembered once so the throttled lambda keeps its state across recompositions; each call
    // animates syncState's pager one page forward.
    val scrollNext = remember {
        throttler.throttle {
            coroutineScope.launch {
                with(syncState.value) { animateScrollToPage(currentPage + 1) }
            }
        }
    }
    val scrollPrevious = remember {
        throttler.throttle {
            coroutineScope.launch {
                with(syncState.value) { animateScrollToPage(currentPage - 1) }
            }
        }
    }

    val swipeCallback = remember {
        object : SwipeCallback {
            override fun onSwipeEnd(eventUi: CalendarItem, horizontalIncrement: Int, newDuration: Float) {
                onEventDropped(eventUi, horizontalIncrement, newDuration)
            }

            // Dragging close to either edge of the grid pages to the neighbouring days
            override fun onSwipeProgress(offset: Float) {
                // For example, with a 40 px threshold and a 1000 px grid, offset 30 pages back,
                // 970 pages forward and 500 does nothing; the left check is tested first.
                if (offset < swipeThreshold) {
                    scrollPrevious()
                } else if (gridWidth - offset < swipeThreshold) {
                    scrollNext()
                }
            }
        }
    }
    // Keyed on Unit, so it runs once for as long as this composable stays composed;
    // distinctUntilChanged drops repeated pages before they reach the scroller.
    LaunchedEffect(Unit) {
        DayChangeFlow(viewModel.focusedDay, viewModel)
            .distinctUntilChanged()
            .collect(ScrollToPageCollector(syncState))
    }
    // Only the top row's current page is observed, and PageChangeCollector drops pages other than
    // targetPage, so pages crossed mid-animation never select a day.
    LaunchedEffect(topRowPagerState) {
        PageChangeFlow(snapshotFlow { topRowPagerState.currentPage }, topRowPagerState)
            .collect(SelectedDayCollector(viewModel))
    }
    FullWeekPager(topRowPagerState, middleRowPagerState, 5, holidays)
    if (showTimeline) {
        Templates()
        HorizontalDivider(modifier = Modifier.padding(DesignSystem.instance.opacity.gap))
    }
    // Its measured width feeds gridWidth for the right-edge swipe check.
    FullGrid(
        pagerState = bottomRowPagerState,
        scrollState = scrollState,
        viewableDays = 5,
        swipeCallback = swipeCallback,
        modifier = Modifier.onSizeChanged { gridWidth = it.width },
        onEventResized = onEventResized,
        onDragStarted = onDragStarted,
    )
}
