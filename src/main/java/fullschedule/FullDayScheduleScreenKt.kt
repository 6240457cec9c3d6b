/*
 * Renders the schedule screen by gathering state from two calendar view models and a sync-status
 * view model, then choosing a layout by the UI state's schedule mode. One-day and list modes stack
 * a week pager, optional templates and a rounded surface holding the day screen or the simple
 * list. The multi-day modes hand one shared scroll state and drop, resize and drag-start callbacks
 * to their grids. Two launched effects run once: one sets the initial vertical scroll, and the
 * other keeps the week pager in step with the selected day.
 */
package fullschedule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calendar.day.FullDayScheduleDefaults as DayDimensions
import app.calendar.day.DayScreen
import app.design.compose.DesignSystem
import app.di6.createSyncStatusViewModel
import app.calendar.ui2.CalendarItem
import schedule.FiveDays
import kotlinx.coroutines.flow.distinctUntilChanged
import app.calendar.screen.LocalCalendarViewModel
import app.schedule.CalendarViewModel
import app.schedule.ScheduleMode
import app.calendar.compose.SevenDays
import shared.CacheHolder
import app.schedule.day.StatusNotification
import shared.getHourOfDay
import app.schedule.day.toZonedDate
import app.sync.status.SyncStatusViewModel
import templates2.Templates
import app.calendar.threedays.ThreeDays
import app.time3.dayStartMillis
import app.time3.hoursFromOffset
import feature.schedule.week.WeekPager
import androidx.navigation.NavController

@Composable
fun FullDayScheduleScreen(
    navController: NavController,
    viewModel: CalendarViewModel,
) {
    // The initializer builds the view model only when the current ViewModelStoreOwner holds none
    // of this type, so later recompositions get the same instance.
    val syncStatusViewModel = viewModel<SyncStatusViewModel> {
        SyncStatusViewModel.createSyncStatusViewModel()
    }

    // This composition-local view model supplies the selected day and the time zone used for the
    // pager sync. The parameter view model supplies the settings time zone, the other flows and
    // the edit actions.
    val calendarViewModel = LocalCalendarViewModel.current

    // This is read from current values, not collected, and it seeds both pagers' initial pages.
    // rememberPagerState applies those only when the state is first created.
    val dayOffset = getHourOfDay(
        instant = calendarViewModel.selectedDay.value,
        timeZone = viewModel.settingsTimeZone.value
    )
    val hourHeightDp = viewModel.hourHeightFlow.collectAsState().value
    val density = LocalDensity.current
    // This is recomputed only when the multiplier or density changes. For example, a base hour
    // height that converts to 120 px, with a multiplier of 1.5, gives 180 px per hour, and the
    // scroll effect below uses that value.
    val hourHeightPx = remember(hourHeightDp, density) {
        with(density) {
            DayDimensions.hourHeight.toPx()
        } * hourHeightDp.toFloat()
    }

    // The week pager state uses integer division to map the offset to a page: 20 / 7 = 2 and 6 / 7
    // = 0. WeekPager and the collector below share it, and the fixed count of 100,000 pages bounds
    // both pagers.
    val pagerStateStart = rememberPagerState(
        initialPage = dayOffset / 7,
        pageCount = { 100_000 }
    )
    // The day pager starts at the raw offset and is passed only to DayScreen in one-day mode.
    val pagerStateEnd = rememberPagerState(
        initialPage = dayOffset,
        pageCount = { 100_000 }
    )

    val holidays = viewModel.holidaysByDate.collectAsState().value

    val timeZone = calendarViewModel.timeZone.collectAsState().value

    val uiState = viewModel.uiStateFlow.collectAsState().value

    // This flag gates the templates row in one-day and list modes and is passed on to the
    // multi-day grids.
    val enabled = viewModel
        .combinedEnabled
        .collectAsState()
        .value

    // rememberScrollState saves its position across recreation. The day screen and all three
    // multi-day grids share this one instance, so switching modes keeps the vertical offset.
    val scrollState = rememberScrollState()

    // Initial scroll position derived from the current time, applied only while still at the top
    LaunchedEffect(Unit) {
        val value = scrollState.value
        // A non-zero value means a position was already restored or scrolled, so it is left alone.
        // Because the effect is keyed on Unit, later changes to hourHeightPx do not re-run it.
        if (value == 0) {
            val timeZone = viewModel.settingsTimeZone.value
            val dayStart = dayStartMillis(timeZone)
            // The start-of-day time in the settings zone and the pixels per hour feed
            // hoursFromOffset, and its result is the scroll target in pixels.
            val pixelOffset = hoursFromOffset(dayStart, hourHeightPx)
            scrollState.scrollTo(pixelOffset)
        }
    }

    // Keeps the week pager on the week of the focused day
    LaunchedEffect(Unit) {
        // Each selected instant becomes the Int from getHourOfDay, using the time zone value
        // captured when the effect launched.
        val pagerFlow = MappedFlow(
            source = calendarViewModel.selectedDay,
            zone = timeZone
        )
        // distinctUntilChanged stops a repeated value from re-animating the pager. collect
        // suspends for as long as the effect runs, and each emission waits for the previous
        // animation to finish.
        pagerFlow
            .distinctUntilChanged()
            .collect(ScrollToPageCollector(pagerStateStart))
    }

    Column(
        modifier = androidx.compose.ui.Modifier
            .background(DesignSystem.colors.background),
    ) {
        when (uiState.scheduleType) {
            ScheduleMode.OneDay -> {
                WeekPager(pagerStateStart, holidays)
                Spacer(
                    modifier = androidx.compose.ui.Modifier
                        .height(DesignSystem.spacing.large)
                )
                if (enabled) {
                    Templates()
                    Spacer(
                        modifier = androidx.compose.ui.Modifier
                            .height(DesignSystem.spacing.large)
                    )
                }
                // Only the top corners are rounded. The background comes after the clip, so the
                // surface colour follows the rounded shape.
                Column(
                    modifier = Modifier
                        .clip(
                            RoundedCornerShape(
                                topStart = DesignSystem.cornerRadius.medium,
                                topEnd = DesignSystem.cornerRadius.medium
                            )
                        )
                        .background(DesignSystem.colors.surface)
                ) {
                    DayScreen(
                        pagerState = pagerStateEnd,
                        viewModel = viewModel,
                        scrollState = scrollState
                    )
                }
            }
            ScheduleMode.ThreeDays -> {
                // cancelReload is bound as a method reference and handed to the grid as its
                // drag-start callback.
                val onDragStarted = viewModel::cancelReload
                // The settings time zone is read when a drop happens, not at composition. The
                // dropped day is converted with toZonedDate, the third argument is passed on as
                // hours, and days is always 0.
                val onDayDrop = { event: CalendarItem, day: Int, minutes: Float ->
                    viewModel.moveEvent(
                        event = event,
                        startOfDayDate = toZonedDate(day, viewModel.settingsTimeZone.value),
                        hours = minutes,
                        days = 0
                    )
                }
                // Both Float values pass straight to resizeEvent in the same order.
                val onResize = { event: CalendarItem, oldHours: Float, newHours: Float ->
                    viewModel.resizeEvent(event, oldHours, newHours)
                }
                ThreeDays(
                    scrollState,
                    enabled,
                    holidays,
                    onDayDrop,
                    onResize,
                    onDragStarted
                )
            }
            // These are the same callbacks as in the three-day branch, handed to the five-day
            // grid.
            ScheduleMode.FiveDays -> {
                val onDragStarted = viewModel::cancelReload
                val onDayDrop = { event: CalendarItem, day: Int, minutes: Float ->
                    viewModel.moveEvent(
                        event = event,
                        startOfDayDate = toZonedDate(day, viewModel.settingsTimeZone.value),
                        hours = minutes,
                        days = 0
                    )
                }
                val onStretch = { event: CalendarItem, startHour: Float, endHour: Float ->
                    viewModel.resizeEvent(event, startHour, endHour)
                }
                FiveDays(
                    scrollState,
                    enabled,
                    holidays,
                    onDayDrop,
                    onStretch,
                    onDragStarted
                )
            }
            // These are the same callbacks again, handed to the seven-day grid.
            ScheduleMode.SevenDays -> {
                val onDragStarted = viewModel::cancelReload
                val onDayDrop = { event: CalendarItem, day: Int, minutes: Float ->
                    viewModel.moveEvent(
                        event = event,
                        startOfDayDate = toZonedDate(day, viewModel.settingsTimeZone.value),
                        hours = minutes,
                        days = 0
                    )
                }
                val onResize = { event: CalendarItem, startHour: Float, endHour: Float ->
                    viewModel.resizeEvent(event, startHour, endHour)
                }
                SevenDays(
                    scrollState,
                    enabled,
                    holidays,
                    onDayDrop,
                    onResize,
                    onDragStarted
                )
            }
            // List mode reuses the one-day header and rounded surface, but the surface holds
            // FullSimpleScheduleScreen. It is the only branch that uses navController.
            ScheduleMode.List -> {
                WeekPager(pagerStateStart, holidays)
                Spacer(
                    modifier = androidx.compose.ui.Modifier
                        .height(DesignSystem.spacing.large)
                )

                if (enabled) {
                    Templates()
                    Spacer(
                        modifier = androidx.compose.ui.Modifier
                            .height(DesignSystem.spacing.large)
                    )
                }
                Column(
                    modifier = Modifier
                        .clip(
                            RoundedCornerShape(
                                topStart = DesignSystem.cornerRadius.medium,
                                topEnd = DesignSystem.cornerRadius.medium
                            )
                        )
                        .background(DesignSystem.colors.surface)
                ) {
                    FullSimpleScheduleScreen(navController)
                }
            }
            // Month mode has no layout here and throws, so this screen must not be composed while
            // that mode is active.
            ScheduleMode.Month -> throw IllegalStateException()
        }
    }

    // A null status shows no notification.
    val syncStatus = syncStatusViewModel.syncStatus.collectAsState().value

    if (syncStatus != null) {
        StatusNotification(status = syncStatus)
    }
}

/**
 * A read with no provider gets the CacheHolder built by this default factory, and a changed
 * provided value recomposes its readers.
 */
val cacheHolder = compositionLocalOf { CacheHolder() }
