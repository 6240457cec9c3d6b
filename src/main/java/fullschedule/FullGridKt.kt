/*
 * Builds the scrollable multi-day schedule grid: a header column beside a horizontal pager where
 * each page shows one day's all-day row above its timed column. State comes from GridViewModel
 * flows and the current-day view model, which are collected on every recomposition, and from
 * measured sizes turned into column width and hour height in pixels. Taps on empty space, a drop
 * target with edge auto-scroll, zoom gestures and pull-to-refresh all feed the shared event-screen
 * params or the view models. Two helpers check whether today's page lies in the visible window and
 * map the day count to a schedule mode.
 */
package fullschedule

import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.draganddrop.dragAndDropTarget
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui2.TodayButton
import composition.LocalCurrentDayViewModel
import app.design.compose.DesignSystem
import di.create
import di.instance
import dimens.ScheduleDimens
import dnd.DragAndDropState
import dnd.LocalSelectedEvent
import dnd.dayOfPage
import dnd.pageOfDay
import draft.EventDraft
import app.util3.EventScreenParams
import event.EventTimes
import grid.AllDaySchedule
import grid.DaySchedule
import app.calendar2.GridViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import app.schedule.ScheduleMode
import model.EventId
import navigation.LocalEventScreenParams
import overscroll.DisableOverscroll
import schedule.day.EventUi
import time.zoneOffset
import units.toPx
import util.currentViewModelStoreOwner
import util.pageSizeForDays
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration.Companion.days

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun FullGrid(
    gridPagerState: PagerState,
    scrollState: ScrollState,
    daysCount: Int,
    dndCallback: DndCallback,
    modifier: Modifier,
    onEventResized: (EventUi, Instant, Instant) -> Unit,
    onEventDragged: ((EventUi, Offset) -> Unit)?,
    onDragStarted: () -> Unit,
) {
    // The factory runs only when this owner holds no GridViewModel yet; otherwise the existing
    // instance is returned as it is.
    val viewModelStoreOwner = currentViewModelStoreOwner()
    val viewModel = viewModel<GridViewModel>(viewModelStoreOwner = viewModelStoreOwner) {
        GridViewModel.create(daysCount)
    }
    // Each flow is read through collectAsState().value, so any emission recomposes FullGrid with
    // the new snapshot.
    val timeZone = viewModel.timeZone.collectAsState().value
    val daySchedules = viewModel.daySchedules.collectAsState().value
    val hasAllDayEvents = viewModel.hasAllDayEvents.collectAsState().value
    val gridConfig = viewModel.gridConfig.collectAsState().value
    val allDayEventsCount = viewModel.allDayEventsCount.collectAsState().value
    val isAllDayExpanded = viewModel.isAllDayExpanded.collectAsState().value
    val allDaySchedules = viewModel.allDaySchedules.collectAsState().value
    val isDragEnabled = viewModel.isDragEnabled.collectAsState().value
    val firstDay = viewModel.firstDay.collectAsState().value

    // Remembered once and shared by the drop target and, through LocalDragAndDropState, by every
    // page, so drag state set in one place is seen by the others.
    val dragAndDropState = remember { DragAndDropState() }
    val currentDayViewModel = LocalCurrentDayViewModel.current
    val today = currentDayViewModel.today.collectAsState().value

    // Set by onGloballyPositioned after layout and null before it; the drop target and auto-scroll
    // do nothing until it is set.
    var boxCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    val coroutineScope = rememberCoroutineScope()

    val eventScreenParamsState = LocalEventScreenParams.current
    // Writing this delegated state replaces the shared EventScreenParams; openEvent and onGridTap
    // open a screen only by assigning it.
    var eventScreenParams by eventScreenParamsState
    val openEvent: (EventId, Long?) -> Unit = { eventId, instanceStart ->
        eventScreenParams = EventScreenParams(eventId, instanceStart)
    }

    // The header, all-day rows, tap hit-testing and auto-scroll inset all read this one animated
    // value, so they stay aligned during the 300 ms transition.
    val animatedAllDayHeight = animateDpAsState(
        targetValue = allDayBlockHeight(allDayEventsCount, isAllDayExpanded),
        animationSpec = tween(300),
    )

    // Both widths are in pixels, stay 0 until onSizeChanged reports, and their difference becomes
    // gridWidth.
    var containerWidth by remember { mutableStateOf(0) }
    var headerWidth by remember { mutableStateOf(0) }
    val density = LocalDensity.current

    // Width of the scrollable day area next to the header column.
    val gridWidth by remember { derivedStateOf { with(density) { (containerWidth - headerWidth).toDp() } } }
    // Example: container 1080 px, header 120 px at density 3 gives a gridWidth of 320 dp; with
    // daysCount 5 each column is 64 dp, which is 192 px.
    val columnWidth by remember { derivedStateOf { gridWidth / daysCount } }
    val columnWidthPx by remember { derivedStateOf { with(density) { columnWidth.toPx() } } }

    val scale by viewModel.scale.collectAsState()
    // The state object itself is handed to zoomGestures, so both this composable and the gesture
    // code read and write the same hour height; its first value is not clamped.
    val hourHeightState = remember { mutableStateOf(ScheduleDimens.HourHeight * scale) }
    var hourHeight by hourHeightState
    val hourHeightPx by remember(hourHeight, density) {
        derivedStateOf { with(density) { hourHeight.toPx() } }
    }

    // Runs on every scale change, including the one the zoom callback causes, so the displayed
    // height is always the clamped version of base height times scale.
    LaunchedEffect(scale) {
        hourHeight = clampHourHeight(ScheduleDimens.HourHeight * scale)
    }

    // Starts true and is only corrected once the effect below receives its first page.
    var isTodayVisible by remember { mutableStateOf(true) }
    LaunchedEffect(today, timeZone) {
        // Keyed on today and the time zone, so the collection restarts when either changes and
        // updates on each page change.
        snapshotFlow { gridPagerState.currentPage }.collect { page ->
            isTodayVisible = isDayVisible(pageOfDay(today, timeZone), page, daysCount)
        }
    }

    // Pixel values handed to scrollOnDrag as scroll speed and edge band size.
    val scrollSpeed = with(density) { 300.dp.toPx() }
    val edgeSize = with(density) { 12.dp.toPx() }

    // Created once without keys; page, hour height and column width are passed as lambdas, so they
    // are evaluated when the target calls them, not at creation.
    val dropTarget = remember {
        // Holds the last auto-scroll job between pointer updates; each call receives the previous
        // job and replaces it with the one returned.
        var scrollJob: Job? = null
        GridDropTarget(
            { gridPagerState.currentPage },
            { hourHeightPx },
            { columnWidthPx },
            dragAndDropState,
            dndCallback,
            { pointerY: Float? ->
                if (pointerY == null) {
                    // A null pointer position stops auto-scroll.
                    scrollJob?.cancel()
                } else {
                    // The current animated all-day height in pixels is passed as the top inset for
                    // the scroll calculation.
                    val topInset = animatedAllDayHeight.value.toPx(density)
                    val coordinates = boxCoordinates
                    if (coordinates != null) {
                        scrollJob = scrollOnDrag(
                            pointerY,
                            edgeSize,
                            scrollSpeed,
                            topInset,
                            scrollState,
                            coordinates,
                            scrollJob,
                            coroutineScope,
                        )
                    }
                }
            },
            { boxCoordinates },
        )
    }

    // Opens event creation for the tapped slot: the all-day area above, timed slots below.
    fun onGridTap(offset: Offset) {
        // Tap offsets are relative to the pager, so x selects a visible column and y still
        // includes the all-day block.
        val allDayHeightPx = with(density) { animatedAllDayHeight.value.toPx() }
        // Reads the view model's current value directly, not the value collected during the last
        // composition.
        val startDay = viewModel.firstDay.value
        // Example: x = 500 with 192 px columns gives index 2, the third visible day.
        val dayIndex = (offset.x / columnWidthPx).toInt()
        val day = startDay + dayIndex.days
        // A tap inside the all-day block opens an all-day draft for that day and skips the timed
        // calculation.
        if (offset.y <= allDayHeightPx) {
            eventScreenParams = EventScreenParams(
                startTime = EventTimes.allDayStart(day, timeZone),
                draft = EventDraft(isAllDay = true),
            )
            return
        }
        // Converts to content coordinates: tap y 420, all-day 120 and scroll 600 give 900 px below
        // midnight.
        val y = offset.y - allDayHeightPx + scrollState.value
        if (y >= 0f) {
            // Example: 900 px at 150 px per hour gives 6.0 hours.
            val hours = y / hourHeightPx
            // A positive zone offset shifts the base day back by one before atHours adds the
            // hours.
            val dayShift = if (zoneOffset(timeZone) > 0) -1 else 0
            val start = EventTimes.atHours(hours, day + dayShift.days)
            eventScreenParams = EventScreenParams(startTime = start)
        }
    }

    // shouldStartDragAndDrop always returns true, so every drag session is offered to dropTarget.
    Box(
        modifier = modifier
            .dragAndDropTarget(shouldStartDragAndDrop = { true }, target = dropTarget)
            .onGloballyPositioned { coordinates -> boxCoordinates = coordinates },
        contentAlignment = Alignment.BottomCenter,
    ) {
        val isRefreshing = currentDayViewModel.isRefreshing.collectAsState().value

        fun refresh() {
            currentDayViewModel.refresh()
        }

        // The same refresh function is also handed to zoomGestures below.
        val pullRefreshState = rememberPullRefreshState(isRefreshing, ::refresh)
        // Its width is the full container width that gridWidth starts from.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = DesignSystem.corners.large, topEnd = DesignSystem.corners.large))
                .onSizeChanged { containerWidth = it.width }
                .background(DesignSystem.colors.background)
        ) {
            Row {
                // The flag passed after hasAllDayEvents is true only when more than three all-day
                // events exist.
                FullGridHeader(
                    animatedAllDayHeight,
                    hasAllDayEvents,
                    allDayEventsCount > 3,
                    isAllDayExpanded,
                    viewModel::onAllDayBlockClick,
                    scrollState,
                    gridConfig,
                    isTodayVisible,
                    hourHeight,
                    Modifier.onSizeChanged { headerWidth = it.width },
                )
                VerticalDivider(color = DesignSystem.colors.divider.copy(alpha = 0.2f))
                // Read outside the provider; tapping clears this selection.
                val selectedEvent = LocalSelectedEvent.current
                CompositionLocalProvider(LocalDragAndDropState provides dragAndDropState) {
                    DisableOverscroll {
                        val pageSize = pageSizeForDays(daysCount)
                        // beyondViewportPageCount 1 composes one extra page on each side of the
                        // visible ones.
                        HorizontalPager(
                            state = gridPagerState,
                            modifier = Modifier
                                .pointerInput(Unit) {
                                    // With an event selected, a tap only clears the selection;
                                    // event creation needs a second tap.
                                    detectTapGestures(onTap = { offset ->
                                        if (selectedEvent.value != null) {
                                            selectedEvent.value = null
                                        } else {
                                            onGridTap(offset)
                                        }
                                    })
                                }
                                .then(
                                    zoomGestures(
                                        hourHeightState,
                                        scrollState,
                                        coroutineScope,
                                        density,
                                        { height: Dp ->
                                            hourHeight = height
                                            // Storing height over base height as the scale makes
                                            // the scale effect recompute the same height, clamped.
                                            viewModel.setScale(hourHeight / ScheduleDimens.HourHeight)
                                        },
                                        ::refresh,
                                    )
                                ),
                            pageSize = pageSize,
                            beyondViewportPageCount = 1,
                        ) { page ->
                            val day = dayOfPage(page, timeZone)
                            // Days with no entry in the maps render empty schedules instead of
                            // failing.
                            val daySchedule = daySchedules[day] ?: DaySchedule.Empty
                            val allDaySchedule = allDaySchedules[day] ?: AllDaySchedule.Empty
                            val isToday = viewModel.isToday(day)
                            val isFuture = day > today
                            // Today gets a highlight background; every other day is raised with
                            // zIndex 1.
                            val dayModifier = if (isToday) {
                                Modifier.background(DesignSystem.colors.todayBackground)
                            } else {
                                Modifier.zIndex(1f)
                            }
                            Row(modifier = dayModifier) {
                                Column {
                                    // Horizontal shift that keeps all-day events of a partly visible page in view.
                                    val horizontalOffset = remember(columnWidthPx) {
                                        derivedStateOf {
                                            val offset = gridPagerState.layoutInfo.visiblePagesInfo.firstOrNull()?.offset ?: 0
                                            val index = gridPagerState.layoutInfo.visiblePagesInfo.firstOrNull()?.index ?: 0
                                            if (page <= index) {
                                                -offset + (if (page < index && offset != 0) columnWidthPx.toInt() else 0)
                                            } else {
                                                0
                                            }
                                        }
                                    }
                                    // A full column of padding is applied only to pages before the
                                    // first visible one when that page is exactly aligned (offset
                                    // 0).
                                    val allDayStartPadding by remember(columnWidth) {
                                        derivedStateOf {
                                            val offset = gridPagerState.layoutInfo.visiblePagesInfo.firstOrNull()?.offset ?: 0
                                            val index = gridPagerState.layoutInfo.visiblePagesInfo.firstOrNull()?.index ?: 0
                                            if (offset == 0 && page < index) columnWidth.coerceAtLeast(0.dp) else 0.dp
                                        }
                                    }
                                    AllDayRow(
                                        horizontalOffset,
                                        allDayStartPadding,
                                        allDaySchedule,
                                        timeZone,
                                        openEvent,
                                        onEventDragged = onEventDragged,
                                        height = animatedAllDayHeight,
                                        columnWidth = columnWidth,
                                        isExpanded = isAllDayExpanded,
                                        onAllDayBlockClick = viewModel::onAllDayBlockClick,
                                    )
                                    // Without all-day events the all-day row is drawn with no
                                    // divider under it.
                                    if (hasAllDayEvents) {
                                        HorizontalDivider(color = DesignSystem.colors.divider.copy(alpha = 0.2f))
                                    }
                                    // Receives the shared scroll state, so every day column
                                    // scrolls vertically together with the header.
                                    DayColumn(
                                        page,
                                        daySchedule,
                                        timeZone,
                                        gridConfig,
                                        isToday,
                                        isTodayVisible,
                                        isFuture,
                                        scrollState,
                                        openEvent,
                                        viewModel::isEventEditable,
                                        onEventDragged,
                                        daysCount,
                                        hourHeight,
                                        isDragEnabled = isDragEnabled,
                                        onEventResized = onEventResized,
                                        onDragStarted = onDragStarted,
                                    )
                                }
                                VerticalDivider(color = DesignSystem.colors.divider.copy(alpha = 0.2f))
                            }
                        }
                    }
                }
            }
        }
        // Visibility is computed from firstDay and today; the click moves to today and reports the
        // schedule mode for this day count.
        TodayButton(
            shouldShowTodayButton(firstDay, today, timeZone, daysCount),
            {
                currentDayViewModel.goToToday()
                Analytics.instance().report(AnalyticsEvent.TodayClick(scheduleModeOf(daysCount)))
            },
        )
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

/**
 * True when dayPage lies in the window from page to page + daysCount - 1; with daysCount 0 the
 * window is empty, so the result is always false.
 */
private fun isDayVisible(dayPage: Int, page: Int, daysCount: Int): Boolean =
    page <= dayPage && dayPage <= daysCount + page - 1

/**
 * Only 3 and 5 have their own modes; any other count, 1 or 7 included, reports SevenDays.
 */
private fun scheduleModeOf(daysCount: Int): ScheduleMode = when (daysCount) {
    3 -> ScheduleMode.ThreeDays
    5 -> ScheduleMode.FiveDays
    else -> ScheduleMode.SevenDays
}
