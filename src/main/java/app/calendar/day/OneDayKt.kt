/*
 * Shows calendar days as pages in a horizontal pager, where a page index maps to a date through
 * toZonedDate in the settings time zone. The pager page and the view model's focused and selected
 * days follow each other through three collectors. Pinch zoom changes the hour height and stores
 * it back in the view model as a multiplier. Events can be dragged between pages: a drag near the
 * left or right edge flips the page, and a drop is turned into hours using the page layout saved
 * in the shared DayLayoutRegistry. All pages share one vertical scroll state, one drag state and
 * one full-day flag.
 */
package app.calendar.day

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.draganddrop.dragAndDropTarget
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import schedule2.ScheduleUnit
import schedule2.ScreenTracker
import app.di.resolve
import app.calendar.grid.LocalDayLayoutRegistry
import fullschedule.coerceDp
import app.schedule.day.DayDimens
import app.calendar.grid.hourZoom
import app.calendar.screen.LocalCalendarViewModel
import app.schedule.CalendarViewModel
import app.schedule.ScheduleMode
import app.schedule.day.DayLayoutRegistry
import shared.getHourOfDay
import app.schedule.day.toZonedDate
import app.time3.dayStartMillis
import app.time3.hoursFromOffset
import calendar.ui.core.rememberEventThrottler
import app.design.screen.currentScreenSize
import app.webview.toDropEvent
import app.ui2.TodayButton
import app.util3.ViewCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun DayScreen(pagerState: PagerState, viewModel: CalendarViewModel, scrollState: ScrollState) {
    val calendarViewModel = LocalCalendarViewModel.current
    // Given to the pages through LocalDayLayoutRegistry; onDrop later reads each page's
    // coordinates and the dragged item from it.
    val layoutRegistry = remember { DayLayoutRegistry() }

    val density = LocalDensity.current
    val timeLabelWidthPx = with(density) { DayDimens.timeLabelWidth.toPx() }

    val screenWidthPx = with(density) { currentScreenSize().width.toPx() }

    val hourHeightFlow by viewModel.hourHeightFlow.collectAsState()
    // Starts as the default height times the stored multiplier; the zoom gesture writes to this
    // state directly through hourZoom.
    val hourHeightState = remember { mutableStateOf(FullDayScheduleDefaults.hourHeight * hourHeightFlow) }
    var hourHeight by hourHeightState
    // Recomputed when the height or density changes; onDrop uses it to turn a pixel offset into
    // hours.
    val hourHeightPx by remember(hourHeight, density) {
        derivedStateOf { with(density) { hourHeight.toPx() } }
    }
    // Runs whenever the multiplier from the view model changes, so the height follows it, passed
    // through coerceDp.
    LaunchedEffect(hourHeightFlow) {
        hourHeight = coerceDp(FullDayScheduleDefaults.hourHeight * hourHeightFlow)
    }

    // onMoved fires over and over while a drag stays near an edge, so page flips go through this
    // 1000 ms throttler rather than each launching its own scroll.
    val debouncer = rememberEventThrottler(1000L)
    val scope = rememberCoroutineScope()

    // One flag for all pages, flipped by the callback passed to each OneDayPage.
    var fullDay by remember { mutableStateOf(false) }

    // Set by onGloballyPositioned on the pager; onDrop returns false until it is set.
    var rootCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }

    // Pager actions
    val onNextClick = remember { debouncer.throttle { scrollToNextDay(scope, pagerState) } }
    val onPrevClick = remember { debouncer.throttle { scrollToPreviousDay(scope, pagerState) } }

    // Null when no drag is active; each page gets this same state object.
    val dragState = remember { mutableStateOf<DraggingEventInfo?>(null) }

    // Remembered with no keys, so the listener is created once and keeps the values it captured in
    // the first composition.
    val dragListener = remember {
        // Page shown when the drag started
        var startPage: Int? = null

        object : DragAndDropTarget {
            /**
             * The last pointer y seen, so onEntered can restore the position when the drag comes
             * back over the pager.
             */
            private var lastY: Float? = null

            /**
             * Clears the drag state on every end, whether or not a drop was accepted.
             */
            override fun onEnded(event: DragAndDropEvent) {
                super.onEnded(event)
                dragState.value = null
                lastY = null
            }

            override fun onMoved(event: DragAndDropEvent) {
                val dropEvent = event.toDropEvent()

                lastY = dropEvent.globalCoordinates.y
                // Only updates a drag that onStarted began; while the state is null it stays null.
                dragState.value = dragState.value?.moved(
                    lastY ?: dropEvent.globalCoordinates.y,
                    pagerState.currentPage
                )

                // Dragging close to the left or right edge flips the page
                if (dropEvent.globalCoordinates.x < timeLabelWidthPx) {
                    // Returns so a single event never flips both ways.
                    onPrevClick()
                    return
                }

                // The right edge zone is as wide as the time label column: with a screen 1080 px
                // wide and labels 150 px wide, any x above 930 flips to the next day.
                if (screenWidthPx - dropEvent.globalCoordinates.x < timeLabelWidthPx) {
                    onNextClick()
                }
            }

            override fun onStarted(event: DragAndDropEvent) {
                // Stored so onDrop can tell how many pages the drag crossed.
                startPage = pagerState.currentPage
                dragState.value = DraggingEventInfo(
                    event.toDropEvent().globalCoordinates.y,
                    pagerState.currentPage
                )
                lastY = dragState.value?.dragY
            }

            override fun onEntered(event: DragAndDropEvent) {
                // Does nothing if no y is known yet.
                val y = lastY ?: dragState.value?.dragY ?: return
                dragState.value = dragState.value?.moved(y, pagerState.currentPage)
            }

            override fun onDrop(event: DragAndDropEvent): Boolean {
                val page = pagerState.currentPage
                val dropEvent = event.toDropEvent()

                // Refuses the drop if the current page has not registered its layout or the pager
                // has no coordinates yet.
                val pageCoordinates = layoutRegistry.items()[page] ?: return false
                val rootCoords = rootCoordinates ?: return false

                // Drop position inside the page, measured in hours
                val hours = pageCoordinates.localPositionOf(
                    rootCoords,
                    dropEvent.globalCoordinates - rootCoords.positionInRoot()
                ).y / hourHeightPx
                // Started on page 10 and dropped on page 12 gives 2; gives 0 if no start page was
                // recorded. With a local y of 540 px and hourHeightPx of 180, hours is 3.0.
                val dayShift = startPage?.let { page - it } ?: 0

                // The drag state is cleared before the move; the non-null assertion throws if no
                // dragged item is registered.
                dragState.value = null
                viewModel.moveEvent(
                    layoutRegistry.draggedItem()!!,
                    toZonedDate(page, viewModel.settingsTimeZone.value),
                    hours,
                    dayShift
                )
                return true
            }
        }
    }

    LaunchedEffect(Unit) {
        // Turns each focused day into a page index with getHourOfDay; distinctUntilChanged and the
        // page check keep it from scrolling to the page it is already on.
        calendarViewModel.focusedDay
            .map { getHourOfDay(it, viewModel.settingsTimeZone.value) }
            .distinctUntilChanged()
            .collect { page ->
                if (page != pagerState.currentPage) {
                    pagerState.animateScrollToPage(page)
                }
            }
    }

    LaunchedEffect(pagerState) {
        // settledPage changes only once a scroll ends; the filter drops values that are already
        // stale by the time they are collected, so only the page the pager rests on is selected.
        snapshotFlow { pagerState.settledPage }
            .filter { it == pagerState.settledPage }
            .collect { page ->
                calendarViewModel.selectDay(toZonedDate(page, viewModel.settingsTimeZone.value))
            }
    }

    LaunchedEffect(Unit) {
        // For ScrollToTime, the day start of the new instant in the settings time zone and the
        // hour height are passed to hoursFromOffset, and the result becomes the vertical scroll
        // position.
        calendarViewModel.timeFlow.collect { command ->
            when (command) {
                is ViewCommand.ScrollToTime -> scrollState.scrollTo(
                    hoursFromOffset(dayStartMillis(viewModel.settingsTimeZone.value, command.newInstant), hourHeightPx)
                )
            }
        }
    }

    Box {
        // A local function, so the same reference can be passed to both pull-refresh and hourZoom.
        fun refresh() {
            calendarViewModel.refresh()
        }

        // The refresh trigger's value sets both the pull state and the indicator.
        val isRefreshing = calendarViewModel.refreshTrigger.collectAsState().value
        val pullRefreshState = rememberPullRefreshState(isRefreshing, ::refresh)

        CompositionLocalProvider(LocalDayLayoutRegistry provides layoutRegistry) {
            // Drag targeting, pull-refresh and zoom all sit on the pager itself, so root
            // coordinates and drop positions are measured against the pager.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .onGloballyPositioned { coordinates -> rootCoordinates = coordinates }
                    .pullRefresh(pullRefreshState)
                    .dragAndDropTarget(
                        shouldStartDragAndDrop = { true },
                        target = dragListener
                    )
                    .then(
                        hourZoom(
                            hourHeightState,
                            scrollState,
                            scope,
                            density,
                            { height ->
                                hourHeight = height
                                // Stores the height as a multiplier of the default, the reverse of
                                // how it is built: with a default of 60 dp, a height of 90 dp
                                // stores 1.5.
                                viewModel.emitHourHeight(hourHeight / FullDayScheduleDefaults.hourHeight)
                            },
                            ::refresh
                        )
                    ),
                beyondViewportPageCount = 1
            ) { index ->
                val currentPage = toZonedDate(index, viewModel.settingsTimeZone.collectAsState().value)

                // Each page gets its own index and date but shares the scroll state, full-day
                // flag, drag state and hour height with the others.
                OneDayPage(
                    index,
                    currentPage,
                    scrollState,
                    fullDay,
                    { fullDay = !fullDay },
                    dragState,
                    { event, start, end -> viewModel.resizeEvent(event, start, end) },
                    { item, value -> viewModel.updateEventStatus(item, value) },
                    viewModel::cancelReload,
                    hourHeight
                )
            }
        }

        val today = calendarViewModel.selectedDay.collectAsState().value
        // The button shows whenever the focused day differs from the value read from selectedDay.
        val isTodayButtonVisible = calendarViewModel.focusedDay.collectAsState().value != today
        TodayButton(isTodayButtonVisible) {
            // Returns to the current day and then records a screen event for the one-day mode.
            calendarViewModel.selectCurrentDay()
            resolve(ScreenTracker).track(ScheduleUnit.Day(ScheduleMode.OneDay))
        }

        // Placed last in the Box so it is drawn over the pager.
        PullRefreshIndicator(
            isRefreshing,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * The target index comes from currentPage when the coroutine runs; the call returns at once and
 * does not wait for the scroll.
 */
private fun scrollToNextDay(
    scope: CoroutineScope,
    pagerState: PagerState
) {
    scope.launch {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
}

/**
 * Works like scrollToNextDay, one page back.
 */
private fun scrollToPreviousDay(
    scope: CoroutineScope,
    pagerState: PagerState
) {
    scope.launch {
        pagerState.animateScrollToPage(pagerState.currentPage - 1)
    }
}
