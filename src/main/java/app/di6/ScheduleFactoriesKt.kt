/*
 * Builds the calendar screens' view models from two Koin containers. Services come from the SDK's
 * container through SdkInitializer. The tab's date-holder flows and the calendar zone come from
 * GlobalContext, the app's container, so both containers must be started before any factory runs.
 * Every factory resolves its arguments at call time and passes them by position, so the argument
 * order must follow each constructor. The one shared state is sharedValue, a single PendingChange
 * flow starting at null. The day schedule, grid and schedule view models all receive it, so a
 * change staged in one is visible to the others.
 */
package app.di6

import app.analytics.month.MonthSmAnalytics
import app.calendar.ui2.DayScheduleViewModel
import app.calendar2.CalendarPreferences
import app.calendar2.GridViewModel
import app.calendar4.CalendarViewModel as Calendar4ViewModel
import app.sync4.SyncStatusProvider
import app.time.period.Instant2
import calendar.pending.PendingChange
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.context.GlobalContext
import app.calendar.eventsync.GetEventsUseCase
import app.calendar.viewmodel.CalendarViewModel as ViewModelCalendarViewModel
import app.calendar4.NetworkListener
import app.dalnotro.DalnoTroRepository
import app.events.viewmodel.TimeZoneEventsViewModel
import app.di5.SdkInitializer
import app.holidays.GetHolidaysUseCase
import app.localization.MonthSymbols
import app.marks.sync.MarksRepository
import app.session.SessionSource
import app.time.period.ZoneId
import app.userconfig.ConfigRepository
import app.userconfig.UserConfigUseCase
import app.week.MonthViewModel as WeekMonthViewModel
import display.model.DensityStore
import kotlinx.coroutines.flow.StateFlow
import layers.flow.ObserveLayersUseCase
import org.koin.core.qualifier.named
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus
import app.schedule.CalendarViewModel as ScheduleCalendarViewModel
import app.calendar.PreferenceStore
import app.event.patch.EventPatcher
import app.event.update.EventUpdateUseCase
import app.localization.StringTransform
import app.mapcall.MapSink
import app.network2.AppState
import app.repository.EditUserSettingsRepository
import app.templates.TemplatesDataStore
import calendar.analytics.ScheduleAnalyticsTracker
import app.calendar.di.CALENDAR_TIME_ZONE
import settings.SettingsRepository

/* The calendar screens' view models, built from the dependency container (moved here from ViewModelFactories, which waits on other screens' view models). The tab's date holder (Calendar4ViewModel) is in the app's container. */

fun ViewModelCalendarViewModel.Companion.createCalendarViewModel(): ViewModelCalendarViewModel {
    // Takes the whole SessionSource, where the other factories pass only one of its flows.
    val container = SdkInitializer.getInstance().koin
    return ViewModelCalendarViewModel(
        container.get<SessionSource>(),
        container.get<ConfigRepository>(),
        container.get<NetworkListener>(),
        container.get<MonthSymbols>(),
    )
}

/**
 * Every dependency is resolved into a local first. Resolution order is free, but the constructor
 * call below reorders them, so the order of the locals says nothing about the order of the
 * parameters.
 */
fun WeekMonthViewModel.Companion.createWeekViewModel(): WeekMonthViewModel {
    val container = SdkInitializer.getInstance().koin
    val getHolidaysUseCase = container.get<GetHolidaysUseCase>()
    // Koin looks bindings up by class with type arguments erased. The SdkTimeZone qualifier is
    // therefore what picks this StateFlow<ZoneId> out from any other StateFlow binding, and
    // dropping it would not find the SDK's zone.
    val timeZoneFlow = container.get<StateFlow<ZoneId>>(named(SdkDependencies.SdkTimeZone.name))
    val weekGetEventsUseCase = container.get<GetEventsUseCase>()
    val dalnoTroRepository = container.get<DalnoTroRepository>()
    val userConfigUseCase = container.get<UserConfigUseCase>()
    val marksRepository = container.get<MarksRepository>()
    val getLayersUseCase = container.get<ObserveLayersUseCase>()
    val monthSymbols = container.get<MonthSymbols>()
    val weekPreferences = container.get<DensityStore>()
    // Only the networkState flow is kept from the Config-qualified SdkStatus.
    val networkStateFlow = container.get<SdkStatus>(named(SdkDependencies.Config.name)).networkState
    val weekSmAnalytics = container.get<MonthSmAnalytics>()
    // Arguments go by position: weekGetEventsUseCase is second and timeZoneFlow fourth, after
    // dalnoTroRepository. Arguments of the same type in swapped places would still compile.
    return WeekMonthViewModel(
        getHolidaysUseCase,
        weekGetEventsUseCase,
        dalnoTroRepository,
        timeZoneFlow,
        getLayersUseCase,
        userConfigUseCase,
        marksRepository,
        monthSymbols,
        weekPreferences,
        networkStateFlow,
        weekSmAnalytics,
    )
}

/** One week page's view model; dayIndex is the page, passed through unchecked. */
fun TimeZoneEventsViewModel.Companion.createTimeZoneEventsViewModel(dayIndex: Int): TimeZoneEventsViewModel {
    val container = SdkInitializer.getInstance().koin
    // Each page gets the same SDK zone flow and month symbols; only dayIndex differs between
    // pages.
    return TimeZoneEventsViewModel(
        dayIndex,
        container.get<StateFlow<ZoneId>>(named(SdkDependencies.SdkTimeZone.name)),
        container.get<MonthSymbols>(),
    )
}

// Shared between the day schedule, grid and event edit view models.
internal val sharedValue = MutableStateFlow<PendingChange?>(null)

/**
 * dayStart fixes which day this instance shows. The SDK services are fetched through
 * resolveService rather than the get used in the factories above, and the selected day comes from
 * the app's container.
 */
fun DayScheduleViewModel.Companion.createForDate(dayStart: Instant2): DayScheduleViewModel {
    val container = SdkInitializer.getInstance().koin
    val getEventsUseCase = container.resolveService<GetEventsUseCase>()
    val timeZoneFlow = container.resolveService<StateFlow<ZoneId>>(named(SdkDependencies.SdkTimeZone.name))
    // Only the selected-index flow is kept. It comes from whatever Calendar4ViewModel the app's
    // container holds (the calendar tab's date holder), not from a view model created here.
    val selectedIndexFlow = GlobalContext.get().get<Calendar4ViewModel>().dayState
    val syncStatusProvider = container.resolveService<SyncStatusProvider>()
    val getLayersUseCase = container.resolveService<ObserveLayersUseCase>()
    val marksRepository = container.resolveService<MarksRepository>()
    val networkListener = container.resolveService<NetworkListener>()
    val monthSymbols = container.resolveService<MonthSymbols>()
    val userConfigUseCase = container.resolveService<UserConfigUseCase>()
    // sharedValue goes second, right after the zone flow. It is the same object the grid and
    // schedule view models get, so a pending change staged through it shows up in them too.
    return DayScheduleViewModel(
        timeZoneFlow,
        sharedValue,
        dayStart,
        getEventsUseCase,
        networkListener,
        monthSymbols,
        selectedIndexFlow,
        syncStatusProvider,
        getLayersUseCase,
        marksRepository,
        userConfigUseCase,
    )
}

/**
 * firstDayOfWeek is passed through as given; nothing here limits its range.
 */
fun GridViewModel.Companion.create(firstDayOfWeek: Int): GridViewModel {
    val container = SdkInitializer.getInstance().koin
    val getEventsUseCase = container.resolveService<GetEventsUseCase>()
    val timeZoneFlow = container.resolveService<StateFlow<ZoneId>>(named(SdkDependencies.SdkTimeZone.name))
    // Both date-holder flows come from the app's container. monthState becomes the grid's
    // displayed days and dayState its selection. This is the same dayState the day schedule
    // follows, so both views track one selected day.
    val displayDaysFlow = GlobalContext.get().get<Calendar4ViewModel>().monthState
    val selectedIndexFlow = GlobalContext.get().get<Calendar4ViewModel>().dayState
    val syncStatusProvider = container.resolveService<SyncStatusProvider>()
    val getLayersUseCase = container.resolveService<ObserveLayersUseCase>()
    val marksRepository = container.resolveService<MarksRepository>()
    val calendarPreferences = container.resolveService<CalendarPreferences>()
    val networkListener = container.resolveService<NetworkListener>()
    val monthSymbols = container.resolveService<MonthSymbols>()
    val userConfigUseCase = container.resolveService<UserConfigUseCase>()
    // Arguments go by position, and sharedValue is seventh here, between monthSymbols and
    // displayDaysFlow, unlike its second place in the day schedule call.
    return GridViewModel(
        getEventsUseCase,
        timeZoneFlow,
        firstDayOfWeek,
        selectedIndexFlow,
        networkListener,
        monthSymbols,
        sharedValue,
        displayDaysFlow,
        syncStatusProvider,
        getLayersUseCase,
        marksRepository,
        calendarPreferences,
        userConfigUseCase,
    )
}

/**
 * The day schedule's view model (the one-day pager, moves and resizes of events, the hour zoom):
 * the device's zone from the SDK's app state; the calendar's zone is the tab's, the one its date
 * holder keeps days in, so the pager's pages and the tab's selected day stay the same dates. The
 * SDK graph's services, and the pending change shared with the day pages and the grid.
 */
fun ScheduleCalendarViewModel.Companion.createScheduleViewModel(): ScheduleCalendarViewModel {
    // AppState is fetched once and supplies both the device zone flow and the debug flag.
    val container = SdkInitializer.getInstance().koin
    val appState = container.get<AppState>()
    // The device zone from AppState goes first and the tab's CALENDAR_TIME_ZONE second. The
    // tracker is built fresh over MapSink here, separate from the ScheduleAnalyticsTracker that
    // StorageModule binds as EventSink.
    return ScheduleCalendarViewModel(
        appState.timeZoneFlow,
        GlobalContext.get().get<MutableStateFlow<ZoneId>>(CALENDAR_TIME_ZONE),
        appState.isDebugEnabled,
        container.get<EventUpdateUseCase>(),
        container.get<EventPatcher>(),
        container.get<MonthSymbols>(),
        container.get<StringTransform>(),
        container.get<EditUserSettingsRepository>(),
        container.get<SessionSource>().sessionStateOf,
        container.get<GetHolidaysUseCase>(),
        container.get<NetworkListener>(),
        sharedValue,
        container.get<PreferenceStore>(),
        container.get<CalendarPreferences>(),
        ScheduleAnalyticsTracker(container.get<MapSink>()),
        container.get<UserConfigUseCase>(),
        container.get<MonthSmAnalytics>(),
        container.get<SettingsRepository>(),
        container.get<TemplatesDataStore>(),
    )
}
