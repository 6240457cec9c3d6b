/*
 * Builds the month screen: it reads state from the shared calendar view model and a
 * MonthViewModel, then lays out a Scaffold with the header, an animated create button and the
 * month list, and shows a retry snackbar for UI errors. One LazyListState and its ListScrollState
 * are shared by the list, by the button's visibility check, and by a scroll collector that clears
 * the programmatic-scroll flag once scrolling stops. A mode picked in the header goes to
 * vm.setMode, and the resulting uiState.mode drives HandleMonthModeChange, which animates the
 * MonthModeAnimator's scale and keeps the list anchored. Each click handler logs analytics before
 * it navigates or changes state.
 */
package calendar.month3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import app.icons6.PlusOutlineMd
import iconpack.IconGroup
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.analytics.MonthAnalytics
import app.analytics.month.MonthSmAnalytics
import selection.LocalSelectedEvent as LocalEventScreenParams
import app.calendar.screen.CalendarScreenRoute
import app.calendar.screen.LocalCalendarViewModel
import app.design.compose.DesignSystem
import app.di6.createWeekViewModel
import app.calendar.di.resolveMonthAnalytics
import app.di6.resolveMonthSmAnalytics
import app.localization.LocalizedString
import app.ui.navigateToPath as navigateSingleTop
import app.ui.navigateToRoute as navigateToBottomSheet
import app.ui3.RetrySnackbar
import app.util3.CalendarUtils
import app.util3.EventScreenParams
import app.week.MonthViewModel
import calendar.month.listIndexOf
import calendar.schedule.month.CalendarMonthList
import calendar.schedule.month.ListScrollState
import calendar.ui.core.getString as translation
import display.model.ListDensity as MonthScreenMode
import dormetro.scroll.todayButtonVisibilityState

/**
 * Month screen: top bar, scrollable month list, create-event button and reload snackbar.
 */
@Composable
fun MonthSmContainerScreen(navController: NavController) {
    val calendarVm = LocalCalendarViewModel.current
    val refreshing = calendarVm.refreshTrigger.collectAsState().value
    // The header label is the toString of this value, so the label changes whenever
    // currentPosition emits.
    val selectedDay = calendarVm.currentPosition.collectAsState().value
    // The initializer runs only when the current ViewModelStoreOwner has no MonthViewModel yet, so
    // recomposition reuses the same instance.
    val vm: MonthViewModel = viewModel { MonthViewModel.createWeekViewModel() }
    val uiState = vm.uiStateFlow.collectAsState().value

    val debugVisibility = calendarVm.sdkSettingsEnabled.collectAsState().value
    // Delegating to the local's current value means the assignment in the button's click handler
    // writes straight through to the shared selected-event state.
    var eventScreenParams by LocalEventScreenParams.current

    // The initial index is only used when the state is first created, so later changes to
    // monthInfo do not move the list from here.
    val lazyListState = rememberLazyListState(
        initialFirstVisibleItemIndex = listIndexOf(calendarVm.monthInfo.value),
    )
    // Created once without keys, so it stays bound to the same lazyListState for the life of this
    // composition.
    val listScrollState = remember { ListScrollState(lazyListState) }
    LaunchedEffect(Unit) {
        // snapshotFlow emits each time isScrollInProgress changes, so the collector sees false
        // exactly when a scroll ends.
        snapshotFlow { lazyListState.isScrollInProgress }.collect(ResetFlagCollector(listScrollState))
    }

    // Keyed on Unit, so the open event is tracked once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        MonthSmAnalytics.resolveMonthSmAnalytics().trackMonthOpened()
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Column(modifier = Modifier.statusBarsPadding()) {
                MonthHeader(
                    label = selectedDay.toString(),
                    monthScreenMode = uiState.mode,
                    onYearClick = {
                        MonthAnalytics.resolveMonthAnalytics().logYearClick(uiState.mode)
                        navController.navigate(CalendarScreenRoute.Year.route)
                    },
                    onLayersClick = {
                        navController.navigateToBottomSheet(CalendarScreenRoute.LayersBottomSheet.route)
                    },
                    showSearch = calendarVm.auth.collectAsState().value,
                    onSearchClick = {
                        navController.navigate(CalendarScreenRoute.Search.route)
                    },
                    onMonthDisplayModeClick = vm::setMode,
                    showSdkSettings = debugVisibility,
                    onSdkSettingsClick = {
                        navController.navigate(CalendarScreenRoute.SdkSettings.route)
                    },
                )
            }
        },
        floatingActionButton = {
            AnimatedVisibility(
                visible = lazyListState.todayButtonVisibilityState(listScrollState.isProgrammaticScroll).value,
                enter = scaleIn(),
                exit = scaleOut(),
            ) {
                // The click logs the current mode, then sets the event params with a start time
                // that CalendarUtils.addHalfHourInZone builds from the focused day and the view
                // model's current time zone.
                FloatingActionButton(
                    onClick = {
                        MonthAnalytics.resolveMonthAnalytics().logCreateClick(uiState.mode)
                        eventScreenParams = EventScreenParams(
                            eventStartTime = CalendarUtils.addHalfHourInZone(calendarVm.focusedDay.value, vm.timeZoneFlow.value),
                        )
                    },
                    modifier = Modifier.size(DesignSystem.dimensions.fabSize),
                    shape = CircleShape,
                    containerColor = DesignSystem.colors.accent,
                ) {
                    Icon(imageVector = IconGroup.PlusOutlineMd, contentDescription = null)
                }
            }
        },
        containerColor = DesignSystem.colors.background,
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // Without keys this animator keeps the mode it was created with; later mode changes
            // reach it only through HandleMonthModeChange.
            val modeAnimator = remember { MonthModeAnimator(uiState.mode, vm::setMode) }
            HandleMonthModeChange(uiState.mode, modeAnimator, lazyListState)
            CalendarMonthList(
                {
                    // The log runs before navigating so it records the mode that was active at the
                    // moment of the click.
                    MonthAnalytics.resolveMonthAnalytics().logMonthClick(uiState.mode)
                    navController.navigateSingleTop(CalendarScreenRoute.Month.route)
                },
                navController,
                listScrollState,
                Modifier,
                modeAnimator,
            )
        }
    }

    // Placed after the Scaffold, so it is drawn above the screen content.
    RetrySnackbar(
        message = uiState.errorMessage,
        retryButton = translation(LocalizedString.UPDATE),
        onRetryClick = vm::retry,
    )
}

/**
 * Animates the month scale when the display mode changes, keeping the first
 * item that is not scrolled off the top in place.
 */
@Composable
private fun HandleMonthModeChange(
    mode: MonthScreenMode,
    modeAnimator: MonthModeAnimator,
    lazyListState: LazyListState,
) {
    // Keyed on mode, so each change cancels any running animation coroutine and starts a new one;
    // it also runs on first composition.
    LaunchedEffect(mode) {
        val targetScale = when (mode) {
            MonthScreenMode.Compact -> 1.0f
            MonthScreenMode.Middle -> 2.3f
        }
        // An early return avoids re-animating and re-scrolling when the animator already sits at
        // the target scale, for example when it was first created with the same mode.
        if (targetScale == modeAnimator.scaleAnimatable.value) {
            return@LaunchedEffect
        }
        // The anchor is taken before the scale changes: it is the first visible item whose top is
        // at or below the viewport start. If there is none, no scroll correction is made.
        val anchorItem = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.offset >= 0 }
        modeAnimator.animateScaleTo(targetScale) {
            if (anchorItem != null) {
                // With item 5 at offset 40, the call is requestScrollToItem(5, -40). This keeps
                // item 5 forty pixels below the top rather than snapping it to the top.
                lazyListState.requestScrollToItem(anchorItem.index, -anchorItem.offset)
            }
        }
    }
}
