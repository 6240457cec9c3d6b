/*
 * Shows a three-day calendar: a header pager, an optional divider and a day grid, each with its
 * own PagerState, all kept in sync through rememberSyncPagerStates. The page index and the view
 * model's focused day are tied both ways: a change to focusedDay animates the pagers to the
 * matching page, and a page that settles is sent back through selectDay. Dragging an event near
 * either edge of the grid flips the pager one page, and a throttler limits how often that can
 * happen.
 */
package app.calendar.threedays

import days.DayKind
import kotlinx.datetime.LocalDate
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import app.calendar.screen.LocalCalendarViewModel
import app.calendar.ui2.CalendarItem
import app.design.compose.DesignSystem
import app.schedule.day.DayDimens
import shared.getHourOfDay
import app.schedule.day.toZonedDate
import app.ui.rememberSyncPagerStates
import calendar.ui.core.rememberEventThrottler
import app.calendar.compose.FullDaysGrid as FullGrid
import fullschedule.FullWeekPager
import fullschedule.SwipeCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import templates2.Templates

/**
 * Page count for the left pager; the middle and right counts below match it.
 */
private fun leftPageIndex(): Int = 100_000

/**
 * Reads the pager state inside the coroutine, so it steps one page past the page that is settled
 * when the animation starts.
 */
private fun scrollForward(scope: CoroutineScope, scroll: State<PagerState>) {
    scope.launch { currentScrollState(scroll).animateScrollToPage(currentScrollState(scroll).settledPage + 1) }
}

private fun scrollBackward(scope: CoroutineScope, scroll: State<PagerState>) {
    scope.launch { currentScrollState(scroll).animateScrollToPage(currentScrollState(scroll).settledPage - 1) }
}

/**
 * Stores the measured grid width in pixels; onSwipeProgress uses it as the right bound.
 */
private fun updatePosition(
    dragDistance: MutableState<Number>,
    size: IntSize
) {
    dragDistance.value = size.width
}

private fun middlePageIndex(): Int = 100_000

private fun rightPageIndex(): Int = 100_000

private fun currentScrollState(scroll: State<PagerState>): PagerState = scroll.value

@Composable
fun ThreeDays(
    scrollState: ScrollState,
    showDivider: Boolean,
    holidays: Map<LocalDate, DayKind>,
    onEventDropped: (CalendarItem, Int, Float) -> Unit,
    onEventResized: (CalendarItem, Float, Float) -> Unit,
    onDragStarted: () -> Unit
) {
    val viewModel = LocalCalendarViewModel.current

    // The initial page comes from the same focused-day-to-index mapping the first LaunchedEffect
    // uses, so the pagers open on the focused day.
    val left = rememberPagerState(getHourOfDay(viewModel.focusedDay.value, viewModel.timeZone.value)) { leftPageIndex() }
    val middle = rememberPagerState(getHourOfDay(viewModel.focusedDay.value, viewModel.timeZone.value)) { middlePageIndex() }
    val right = rememberPagerState(getHourOfDay(viewModel.focusedDay.value, viewModel.timeZone.value)) { rightPageIndex() }

    val scroll = rememberSyncPagerStates(arrayOf(left, middle, right))
    // onSwipeProgress fires on every drag update, so without throttling an event held at an edge
    // would flip many pages in a row.
    val throttler = rememberEventThrottler(1_000)
    val scope = rememberCoroutineScope()
    // Converted to pixels so it can be compared with drag locations and with the width from
    // onSizeChanged.
    val boundSwipeLength = with(LocalDensity.current) { DayDimens.timeLabelWidth.toPx() }
    // Stays 0 until the grid reports its first size.
    val dragDistance = remember { mutableStateOf<Number>(0) }

    // Kept in remember so the same throttled lambdas, and their throttle state, survive
    // recomposition.
    val scrollF = remember { throttler.throttle { scrollForward(scope, scroll) } }
    val scrollB = remember { throttler.throttle { scrollBackward(scope, scroll) } }
    val callback = remember {
        object : SwipeCallback {
            override fun onSwipeEnd(eventUi: CalendarItem, distance: Int, swipeDuration: Float) =
                onEventDropped(eventUi, distance, swipeDuration)

            // Dragging close to the left or right edge of the grid flips the pager
            override fun onSwipeProgress(currentDragLocation: Float) = when {
                currentDragLocation < boundSwipeLength -> scrollB()
                // The right edge is measured from the grid width in pixels. For example, with a
                // width of 2000 and an edge of 48, a drag at 1960 leaves 40, so the pager moves
                // forward.
                dragDistance.value.toFloat() - currentDragLocation < boundSwipeLength -> scrollF()
                else -> {}
            }
        }
    }

    // The settledPage check keeps a day chosen by swiping, and sent back through selectDay, from
    // starting a second animation to the page already shown.
    LaunchedEffect(Unit) {
        viewModel.focusedDay.map { value ->
            getHourOfDay(value, viewModel.timeZone.value)
        }.distinctUntilChanged().collect { index ->
            if (index != currentScrollState(scroll).settledPage) {
                currentScrollState(scroll).animateScrollToPage(index)
            }
        }
    }

    // Accepts a page only when settledPage equals currentPage, so a page passed over during a
    // scroll does not get selected.
    LaunchedEffect(left) {
        snapshotFlow { left.settledPage }.filter { index ->
            index == left.currentPage
        }.collect { index ->
            viewModel.selectDay(toZonedDate(index, viewModel.timeZone.value))
        }
    }

    // Week header, three columns wide, driven by the middle pager with the left pager as its
    // offset element.
    FullWeekPager(
        weeksPagerState = middle,
        offsetElementState = left,
        columnSize = 3,
        holidays = holidays
    )
    // Divider template and a gap, shown only when showDivider is set.
    if (showDivider) {
        Templates()
        Spacer(modifier = Modifier.height(DesignSystem.opacity.gap))
    }
    // Day grid on the right pager; its swipe callback does the edge scrolling and reports drops.
    FullGrid(
        pagerState = right,
        scrollState = scrollState,
        viewableDays = 3,
        swipeCallback = callback,
        modifier = Modifier.onSizeChanged {
            // The grid width is used as the far bound for edge scrolling in onSwipeProgress.
            updatePosition(
                dragDistance,
                it
            )
        },
        onEventResized = onEventResized,
        onDragStarted = onDragStarted
    )
}
