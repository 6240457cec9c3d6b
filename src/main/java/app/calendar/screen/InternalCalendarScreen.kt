/*
 * Hosts the calendar tab: a navigation host whose destinations are the day, month, year and search
 * screens, a disabled screen, and the event details, event edit and settings destinations. The
 * tab-level composable creates the shared and main view models. It also owns the states handed to
 * the destinations, and reacts to several flows: calendar availability, pending drafts, host
 * navigation requests, tab reselection and back stack changes. The day container joins the
 * per-screen day view model with the main view model's focused day to drive its top bar, banner,
 * new-event button and time zone dialog. New-event drafts travel through the
 * LocalPendingEventDraft state, which the tab-level composable turns into a navigation to the
 * editor.
 */
package app.calendar.screen

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.calendar.animation.ScreenTransitions
import app.calendar.banner.Banner
import app.calendar.banner.BannerModel
import app.calendar.banner.rememberBannerState
import app.calendar.common.ScheduleSurface
import app.calendar.common.navigateClearingTop
import app.calendar.common.navigateReplacing
import ui.atoms.ButtonStyle
import app.calendar.di.createFullDayViewModel
import app.calendar.di.createSharedViewModel
import app.calendar.di.fullDayTracker
import app.calendar.di.monthTracker
import settings.timezone.TimeZoneSystemChangeBottomSheet as TimeZoneChangeDialog
import app.calendar.draft.EventDraft
import app.calendar.draft.EventStartTime
import app.calendar.editing.LocalEditingEvent
import app.calendar.eventdetails.eventDetailsDestination
import app.calendar.eventedit.EventEditArgs
import app.calendar.eventedit.EventEditRoute
import app.calendar.eventedit.eventEditDestination
import app.calendar.format.TimeZoneFormatter
import app.datetime.DateFormats
import app.calendar.fullday.FullDayScheduleViewModel
import app.calendar.locals.LocalPendingEventDraft
import app.calendar.metrics.FullDayScheduleMetrics
import app.calendar.month.MonthSchedule
import app.calendar.monthgrid.NewMonthSchedule
import app.calendar.reports.MonthScheduleMetrics
import app.calendar.resources.localizedString
import app.calendar.schedule.FullDaySchedule
import app.calendar.schedule.FullDayTopBarActions
import app.calendar.schedule.SettingsButton
import app.calendar.schedule.resolveNewEventTime
import app.di6.createScheduleViewModel
import app.analytics3.Observer
import app.analytics3.ParamsConsumer
import app.di.resolveCacheEntry
import app.di6.resolveObserver
import app.schedule.CalendarViewModel as ScheduleViewModel
import app.search3.SearchScreen
import app.calendar.settings.settingsDestination
import app.calendar.shared.CalendarSharedViewModel
import app.calendar.di.createMainViewModel
import app.time.period.Instant2
import app.util3.EventScreenParams
import event.navigation.EventRoute
import selection.LocalSelectedEvent
import calendar.pending.CalendarViewModel
import app.calendar.strings.StringKey
import app.calendar.text.DateFormatContext
import app.calendar.theme.AppTheme
import app.calendar.time.formatDate
import app.calendar.time.isInCurrentYear
import app.calendar.timezone.TimeZoneAlertState
import app.calendar.ui.HeaderTitle
import app.calendar.ui.SearchButton
import app.calendar.year.YearSchedule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Has no useful default: reading it outside the provider in AppCalendarScreen throws, so every
 * container screen below must stay inside the navigation host.
 */
internal val LocalCalendarViewModel =
    staticCompositionLocalOf<CalendarViewModel> {
        throw IllegalArgumentException("CalendarViewModel is not set")
    }

/**
 * Starts at the day schedule; each flow it collects runs in an effect tied to this composable, so
 * collection stops when the tab leaves composition.
 */
@Composable
fun AppCalendarScreen(
    tabReselectEvents: Flow<Unit>,
    modifier: Modifier = Modifier,
) {
    // Both view models are requested outside the navigation host, so they belong to the caller's
    // store owner and outlive moves between destinations.
    val sharedViewModel: CalendarSharedViewModel =
        viewModel { CalendarSharedViewModel.createSharedViewModel() }
    val calendarViewModel: CalendarViewModel = viewModel { CalendarViewModel.createMainViewModel() }
    val navController = rememberNavController()
    // A delegated var, so assigning it writes through to the shared LocalPendingEventDraft state
    // that the day screen's button also writes.
    var pendingDraft by LocalPendingEventDraft.current
    val editingEvent = LocalEditingEvent.current
    // Remembered above the navigation host, so the editor and details destinations keep these
    // values while their own screens come and go.
    val openedEvent = remember { mutableStateOf<EventDraft?>(null) }
    // An event to open (a tap, a search result, the host's request), and the meeting time the
    // event graph's finder hands back.
    val selectedEvent = remember { mutableStateOf<EventScreenParams?>(null) }
    val intervalState = remember { mutableStateOf<ClosedRange<Instant2>?>(null) }
    // Read on each recomposition; a change restarts the availability effect keyed on it below.
    val isCalendarEnabled = sharedViewModel.isCalendarEnabled.collectAsState().value

    // Provides the main view model and the selected-event state to every destination, including
    // those registered by the helper functions at the end of the graph.
    CompositionLocalProvider(LocalCalendarViewModel provides calendarViewModel, LocalSelectedEvent provides selectedEvent) {
        NavHost(
            navController = navController,
            startDestination = CalendarRoute.FullDay.route,
            modifier = modifier,
        ) {
            // Day schedule, shown with no animation since it is the start destination and the
            // usual target of Back.
            composable(
                route = CalendarRoute.FullDay.route,
                enterTransition = { EnterTransition.None },
                exitTransition = { ExitTransition.None },
            ) {
                // Clears the shared editing event whenever the day destination leaves composition,
                // not only when its entry is popped.
                DisposableEffect(Unit) {
                    onDispose { editingEvent.value = null }
                }
                FullDayScheduleContainerScreen(navController)
            }
            composable(
                route = CalendarRoute.Month.route,
                enterTransition = { ScreenTransitions.enter },
                exitTransition = { ScreenTransitions.exit },
            ) {
                // Runs each time the month destination enters composition.
                LaunchedEffect(Unit) { Observer.HOLDER.resolveObserver().onReady() }
                // The flag is read live, so flipping it swaps the month implementation without
                // navigating.
                if (sharedViewModel.isNewMonthScheduleEnabled.collectAsState().value) {
                    NewMonthSchedule(navController)
                } else {
                    MonthScheduleContainerScreen(navController)
                }
            }
            composable(
                route = CalendarRoute.Year.route,
                enterTransition = { ScreenTransitions.enter },
                exitTransition = { ScreenTransitions.exit },
            ) {
                // Runs on every entry to the year destination, passing null to the consumer.
                LaunchedEffect(Unit) { resolveCacheEntry<ParamsConsumer>().apply(null) }
                ScheduleSurface {
                    YearScheduleContainerScreen(navController)
                }
            }
            composable(
                route = CalendarRoute.Search.route,
                enterTransition = { ScreenTransitions.enter },
                exitTransition = { ScreenTransitions.exit },
            ) {
                SearchScreen(navController)
            }
            // While the calendar is unavailable the tab shows the error screen, whose Reload
            // loads the calendar again.
            composable(
                route = CalendarRoute.Disabled.route,
                enterTransition = { ScreenTransitions.enter },
                exitTransition = { ScreenTransitions.exit },
                content = CalendarScreenSingletons.screenLambda,
            )
            // The details, edit and settings destinations are added by their own modules, each
            // given only the navigation controller and the state it needs.
            eventDetailsDestination(navController, intervalState)
            eventEditDestination(navController, openedEvent)
            settingsDestination(navController)
        }
    }

    // Switches between the schedule and the disabled screen whenever availability changes.
    LaunchedEffect(isCalendarEnabled) {
        // Also runs on first composition. Example: enabled at launch with no last route gives the
        // day route, which is already the start destination, so no navigation happens.
        if (isCalendarEnabled) {
            val route = sharedViewModel.lastRoute.value ?: CalendarRoute.FullDay.route
            // The route check skips a redundant navigation; popUpTo(0) clears earlier entries, so
            // Back cannot return to the screen being left.
            if (navController.currentDestination?.route != route) {
                navController.navigate(route) {
                    popUpTo(0) {}
                    launchSingleTop = true
                }
            }
        } else {
            // Disabled at launch moves straight from the start destination to the disabled screen,
            // leaving it as the only entry.
            val currentRoute = navController.currentDestination?.route
            val disabledRoute = CalendarRoute.Disabled
            if (currentRoute != disabledRoute.route) {
                navController.navigate(disabledRoute.route) {
                    popUpTo(0) {}
                    launchSingleTop = true
                }
            }
        }
    }

    // Skips nulls, copies each draft into the local pending state, then tells the view model the
    // draft was taken.
    LaunchedEffect(Unit) {
        sharedViewModel.pendingEventDraft.filterNotNull().collect { draft ->
            pendingDraft = draft
            sharedViewModel.consumePendingEventDraft()
        }
    }

    // Keyed on the view model instance, so collection restarts only if a different instance is
    // provided.
    LaunchedEffect(calendarViewModel) {
        // The host's requests to open an event (deep links, pushes, templates) are taken once.
        calendarViewModel.navigationEvents.filterNotNull().collect(ClearTasksCollector(calendarViewModel, selectedEvent))
    }

    // Read during composition: a non-null value navigates to the event screen and is cleared, so
    // the next recomposition sees null and does not navigate again; single-top keeps repeated
    // requests from stacking the same screen.
    selectedEvent.value?.let { params ->
        navController.navigate(EventRoute(params.toNavParams())) { launchSingleTop = true }
        selectedEvent.value = null
    }

    // Reselecting the tab drops everything above the day schedule; if the day route is not on the
    // stack, as after the switch to the disabled screen, nothing is popped.
    LaunchedEffect(tabReselectEvents) {
        tabReselectEvents.collect {
            navController.popBackStack(CalendarRoute.FullDay.route, inclusive = false)
        }
    }

    // Reports every current entry, including the first, to the shared view model.
    LaunchedEffect(navController) {
        navController.currentBackStackEntryFlow.collect { entry ->
            sharedViewModel.onBackStackEntryChanged(entry)
        }
    }

    // A pending draft opens the event editor once and is then cleared.
    pendingDraft?.let { draft ->
        navController.navigate(
            EventEditRoute(
                EventEditArgs(
                    draft.calendar?.id,
                    draft.title,
                    draft.description,
                    draft.location,
                    draft.calendar?.name,
                    draft.startTime?.epochMillis,
                    draft.isAllDay,
                    draft.color,
                ),
            ),
        ) {
            // Draft fields map one to one into the editor arguments; a draft with no calendar or
            // start time passes nulls for the id, name and start millis.
            launchSingleTop = true
        }
        // Clearing writes through the shared state, so a draft set by the new-event button and one
        // copied from the view model are both consumed by this single navigation.
        pendingDraft = null
    }
}

/** Removes the currently edited event whenever the back stack entry changes. */
@Composable
private fun DropEditingEventOnPageChange(navController: NavController) {
    // Reads the shared editing state provided from outside this screen.
    val editingEvent = LocalEditingEvent.current
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Also fires on first composition, so the editing event is cleared when the day screen appears
    // as well as on every later entry change.
    LaunchedEffect(backStackEntry) {
        editingEvent.value = null
    }
}

/**
 * The day view model here is created inside a destination, so it is scoped to that back stack
 * entry and dropped when the entry is popped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FullDayScheduleContainerScreen(navController: NavController) {
    // The main view model from LocalCalendarViewModel, so this screen needs the provider set in
    // AppCalendarScreen.
    val sharedViewModel = LocalCalendarViewModel.current
    val isSearchEnabled = sharedViewModel.auth.collectAsState().value
    val viewModel: FullDayScheduleViewModel =
        viewModel { FullDayScheduleViewModel.createFullDayViewModel() }
    val state = viewModel.state.collectAsState().value
    val selectedDate = sharedViewModel.focusedDay.collectAsState().value
    val visibleDate = sharedViewModel.focusedDay.collectAsState().value
    val timeZone = viewModel.timeZone.collectAsState().value
    val timeZoneAlert = viewModel.timeZoneAlert.collectAsState().value
    var pendingDraft by LocalPendingEventDraft.current

    // Lets the view model react whenever the screen leaves composition, including when another
    // destination covers it.
    DisposableEffect(Unit) {
        onDispose { viewModel.onScreenDisposed() }
    }
    // Routes emitted by the view model are navigated as they arrive, for as long as the screen is
    // composed.
    LaunchedEffect(Unit) {
        viewModel.navigationEvents.collect { route ->
            navController.navigate(route)
        }
    }
    DropEditingEventOnPageChange(navController)

    // Keeps the last message so the banner text stays while it hides.
    var bannerText by remember { mutableStateOf("") }
    // Written during composition, so bannerText holds the last non-null message. Example: "A" then
    // null keeps "A" visible while the banner animates out.
    state.bannerMessage?.let { bannerText = it }
    val bannerState = rememberBannerState()
    // Keyed on the message itself: changing "A" to "B" relaunches and calls show again; null
    // hides.
    LaunchedEffect(state.bannerMessage) {
        if (state.bannerMessage == null) {
            bannerState.hide()
        } else {
            bannerState.show()
        }
    }

    // Bar, banner host, new-event button and the schedule body, with content padded by the
    // scaffold's insets.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        topBar = {
            // Two rows: the date title has a row of its own, so on a phone-width screen the actions
            // do not draw over it.
            MediumTopAppBar(
                modifier = Modifier.background(AppTheme.colors.background),
                title = {
                    // The app's locale as its composition provides it: it follows the device's.
                    val locale = LocalConfiguration.current.locales[0]
                    val title = remember(selectedDate, locale) {
                        // Recomputed only when selectedDate or the locale changes. Format settings and
                        // time zone are read at that moment.
                        formatDate(
                            selectedDate,
                            DateFormats.dayTitle(DateFormatContext(locale)),
                            isInCurrentYear(viewModel.timeZone.value, selectedDate),
                        )
                    }
                    DaySelectionButton(
                        title,
                        onClick = {
                            FullDayScheduleMetrics.fullDayTracker().onDayTitleClick()
                            navController.navigate(CalendarRoute.Month.route)
                        },
                    )
                },
                actions = {
                    val isSyncInProgress = viewModel.isSyncInProgress.collectAsState().value
                    val isOffline = viewModel.isOffline.collectAsState().value
                    FullDayTopBarActions(
                        { navController.navigateClearingTop(CalendarRoute.Calendars.route) },
                        viewModel::onPreviousClick,
                        viewModel::onViewModeSelected,
                        viewModel::onNextClick,
                        viewModel::onTodayClick,
                        state.isTodayVisible,
                        state.viewMode,
                        isSearchEnabled,
                        isSyncInProgress,
                        isOffline,
                        { navController.navigate(CalendarRoute.Settings.route) },
                        { navController.navigate(CalendarRoute.Search.route) },
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors().copy(containerColor = Color.Transparent),
            )
        },
        snackbarHost = {
            Banner(
                bannerText,
                action = BannerModel.Action(
                    localizedString(StringKey.CANCEL),
                    viewModel::onBannerCancel,
                    ButtonStyle.Danger,
                ),
                leadingIcon = null,
                state = bannerState,
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    val startTime = resolveNewEventTime(state.viewMode, selectedDate, visibleDate, timeZone)
                    pendingDraft = EventDraft(
                        startTime = EventStartTime.from(startTime, viewModel.timeZone.value),
                    )
                },
                modifier = Modifier.size(AppTheme.dimensions.fabSize),
                shape = CircleShape,
                containerColor = AppTheme.buttonColors.container,
            ) {
                // The button has no art here: its word stands in.
                Text(localizedString(StringKey.NEW_EVENT), textAlign = TextAlign.Center)
            }
        },
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // The schedule body shares this screen's view model, so its state changes also drive
            // the bar and banner above.
            FullDaySchedule(navController, viewModel)
        }
    }

    // The dialog is composed only while the alert is visible; dismissing through the view model
    // ends that state and removes it.
    if (timeZoneAlert is TimeZoneAlertState.Visible) {
        // Update takes the device's zone for the tab and writes it as the user's zone, which the
        // grids and lists draw in.
        val scheduleViewModel = androidx.lifecycle.viewmodel.compose.viewModel { ScheduleViewModel.createScheduleViewModel() }
        // Arguments are the formatted new zone, the confirm action that updates both view models
        // in order, and the dismiss action.
        TimeZoneChangeDialog(
            TimeZoneFormatter.format(timeZoneAlert.newTimeZone),
            { viewModel.confirmTimeZoneChange(); scheduleViewModel.applyTimeZoneUpdate() },
            viewModel::dismissTimeZoneAlert,
        )
    }
}

/**
 * Shows the value from the main view model's current position as the header title, above the month
 * grid.
 */
@Composable
private fun MonthScheduleContainerScreen(navController: NavController) {
    val sharedViewModel = LocalCalendarViewModel.current
    val isSearchEnabled = sharedViewModel.auth.collectAsState().value
    val year = sharedViewModel.currentPosition.collectAsState().value
    // Runs on each entry to this destination, not once per app session.
    LaunchedEffect(Unit) {
        MonthScheduleMetrics.monthTracker().onScreenShown()
    }
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .statusBarsPadding(),
    ) {
        MonthHeader(
            title = year.toString(),
            onTitleClick = { navController.navigate(CalendarRoute.Year.route) },
            isSearchEnabled = isSearchEnabled,
            onSearchClick = { navController.navigate(CalendarRoute.Search.route) },
        )
        // The first argument is the action the grid calls to replace the month screen with a fresh
        // one.
        MonthSchedule(
            { navController.navigateReplacing(CalendarRoute.Month.route) },
            navController,
            Modifier.padding(horizontal = AppTheme.spacing.medium),
        )
    }
}

/**
 * Year view with a header whose settings button follows the main view model's flag.
 */
@Composable
private fun YearScheduleContainerScreen(navController: NavController) {
    val sharedViewModel = LocalCalendarViewModel.current
    val isSearchEnabled = sharedViewModel.auth.collectAsState().value
    val isSettingsVisible = sharedViewModel.sdkSettingsEnabled.collectAsState().value
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .statusBarsPadding(),
    ) {
        YearHeader(
            showSettings = isSettingsVisible,
            onSettingsClick = { navController.navigate(CalendarRoute.Settings.route) },
            isSearchEnabled = isSearchEnabled,
            onSearchClick = { navController.navigate(CalendarRoute.Search.route) },
        )
        // Picking a month first selects it in the main view model, then opens the month screen.
        YearSchedule(
            { month ->
                sharedViewModel.selectMonth(month)
                // Popping Month inclusively keeps the stack from growing. Example: Day, Month,
                // Year, then pick March: Year and the old Month are popped, leaving Day, Month.
                navController.navigate(CalendarRoute.Month.route) {
                    popUpTo(CalendarRoute.Month.route) {
                        inclusive = true
                    }
                }
            },
            navController,
        )
    }
}

/**
 * Modifier order matters: the first padding is an outer margin, clip before clickable keeps the
 * ripple round, and the last padding widens the tap area inside it.
 */
@Composable
private fun DaySelectionButton(text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(start = AppTheme.dimensions.headerStartPadding)
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .padding(AppTheme.dimensions.headerButtonPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HeaderTitle(text)
    }
}

/**
 * Title on the left, tappable to open the year view; the search button is shown only when enabled.
 */
@Composable
private fun MonthHeader(
    title: String,
    onTitleClick: () -> Unit,
    isSearchEnabled: Boolean,
    onSearchClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = AppTheme.spacing.screenHorizontal, vertical = AppTheme.spacing.screenVertical)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onTitleClick)
                .padding(AppTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HeaderTitle(title)
        }
        // The weighted spacer takes the spare width, pushing the search button to the row's end.
        Spacer(Modifier.weight(1f))
        if (isSearchEnabled) {
            SearchButton(localizedString(StringKey.SEARCH_HINT), onSearchClick)
        }
    }
}

/**
 * Has no title: the spacer pushes the optional buttons to the end, settings before search.
 */
@Composable
private fun YearHeader(
    showSettings: Boolean,
    onSettingsClick: () -> Unit,
    isSearchEnabled: Boolean,
    onSearchClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = AppTheme.spacing.screenHorizontal, vertical = AppTheme.spacing.screenVertical)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(Modifier.weight(1f))
        if (showSettings) {
            SettingsButton(onSettingsClick)
        }
        if (isSearchEnabled) {
            SearchButton(localizedString(StringKey.SEARCH_HINT), onSearchClick)
        }
    }
}
