/*
 * Renders a seven-day calendar view, with a week header pager above an event grid pager. A synced
 * pager state keeps the two pagers in step, and an optional divider sits between them. When the
 * view model's focused day changes, the synced pager animates to the matching page. When the
 * header pager settles on a new page, the week start for that page is sent back to the view model
 * as the selected day. Dragging an event near the grid's left or right edge pages to the
 * neighbouring day through throttled scroll calls.
 */
package app.calendar.compose

import days.DayKind
import kotlinx.datetime.LocalDate
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import app.design.compose.DesignSystem
import app.calendar.ui2.CalendarItem
import fullschedule.SwipeCallback
import fullschedule.weekStartFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.datetime.atStartOfDayIn
import app.calendar.screen.LocalCalendarViewModel
import app.ui.rememberSyncPagerStates
import paging.pageIndexOf
import app.schedule.day.DayDimens
import schedule.localDateOf
import calendar.ui.core.rememberEventThrottler
import widgets.HeaderDivider

@Composable
fun SevenDays(
    scrollState: ScrollState,
    isHighlightedEnabled: Boolean,
    holidays: Map<LocalDate, DayKind>,
    onEventDropped: (CalendarItem, Int, Float) -> Unit,
    onEventResized: (CalendarItem, Float, Float) -> Unit,
    onDragStarted: () -> Unit,
) {
    val viewModel = LocalCalendarViewModel.current
    val today = pageIndexOf(localDateOf(viewModel.focusedDay.value, viewModel.timeZone.value))
    // Both pagers open on the focused day's page index and have 100,000 pages.
    val pagerState = rememberPagerState(today) { 100_000 }
    val pagerState2 = rememberPagerState(today) { 100_000 }
    val syncedPagerState = rememberSyncPagerStates(arrayOf(pagerState, pagerState2))
    // The throttler wraps the edge-scroll lambdas below, since onSwipeProgress may call them on
    // every drag update.
    val throttler = rememberEventThrottler(1000L)
    val scope = rememberCoroutineScope()
    val dayWidth = with(LocalDensity.current) { DayDimens.timeLabelWidth.toPx() }
    // Holds the grid's measured width in pixels, written by onSizeChanged; it stays 0 until the
    // grid is first laid out.
    val dayWidthDp = remember { mutableStateOf(0) }
    LaunchedEffect(Unit) {
        viewModel.focusedDay
            .map { pageIndexOf(localDateOf(it, viewModel.timeZone.value)) }
            .distinctUntilChanged()
            .collect { index ->
                if (index != getCurrentScrollState(syncedPagerState).currentPage) {
                    getCurrentScrollState(syncedPagerState).animateScrollToPage(index)
                }
            }
    }
    // remember keeps the same throttled lambda across recompositions, so its throttling state is
    // not reset.
    val scrollToNext = remember { throttler.throttle { scrollToNextDay(scope, syncedPagerState) } }
    val scrollToPrevious = remember { throttler.throttle { scrollToPreviousDay(scope, syncedPagerState) } }
    val dragListener = remember {
        object : SwipeCallback {
            override fun onSwipeEnd(eventUi: CalendarItem, velocity: Int, offset: Float) {
                onEventDropped(eventUi, velocity, offset)
            }

            // Dragging close to the left or right edge of the grid pages to the neighbouring day.
            override fun onSwipeProgress(progress: Float) {
                // The left edge zone is dayWidth wide: with dayWidth 80, any progress below 80
                // pages back.
                if (progress < dayWidth) {
                    scrollToPrevious()
                    return
                }
                // The right edge zone is half as wide: with a grid width of 1000 and dayWidth 80,
                // progress above 960 pages forward.
                if (dayWidthDp.value.toFloat() - progress < dayWidth / 2) {
                    scrollToNext()
                }
            }
        }
    }
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .filter { it == pagerState.settledPage }
            .drop(1)
            .collect { index ->
                val day = weekStartFor(index, viewModel.timeZone.value)
                viewModel.selectDay(day.atStartOfDayIn(viewModel.timeZone.value))
            }
    }
    FullSevenWeekPager(pagerState, holidays)
    if (isHighlightedEnabled) {
        HeaderDivider()
        Spacer(Modifier.height(DesignSystem.dimens.dividerSpacing))
    }
    FullSevenGrid(
        pagerState2,
        scrollState,
        dragListener,
        onEventResized,
        onDragStarted,
        Modifier.onSizeChanged { dayWidthDp.value = it.width },
    )
}

private fun getCurrentScrollState(state: State<PagerState>): PagerState = state.value

/**
 * Launches a one-page animated step backwards on whichever pager the synced state currently
 * exposes.
 */
private fun scrollToPreviousDay(scope: CoroutineScope, state: State<PagerState>) {
    scope.launch {
        val s = getCurrentScrollState(state)
        s.animateScrollToPage(s.currentPage - 1)
    }
}

private fun scrollToNextDay(scope: CoroutineScope, state: State<PagerState>) {
    scope.launch {
        val s = getCurrentScrollState(state)
        s.animateScrollToPage(s.currentPage + 1)
    }
}
