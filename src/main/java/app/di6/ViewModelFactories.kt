package app.di6

import app.analytics.month.MonthSmAnalytics
import app.analytics3.EventSink
import app.calendar.PreferenceStore
import app.calendar.data.EventDatabase
import app.calendar.eventsync.GetEventsUseCase
import app.calendar.holidays.HolidaysViewModel
import app.calendar.month.MonthViewModel
import app.calendar.tasks.CalendarViewModel as TasksCalendarViewModel
import app.calendar.ui2.DayScheduleViewModel
import app.calendar.viewmodel.CalendarViewModel as ViewModelCalendarViewModel
import app.calendar2.CalendarPreferences
import app.calendar2.GridViewModel
import app.calendar4.CalendarViewModel as Calendar4ViewModel
import app.calendar4.NetworkListener
import app.userconfig.ConfigRepository
import app.di.qualifier.named
import app.di5.SdkInitializer
import app.event.edit.EventEditViewModel
import app.event.patch.EventPatcher
import app.event.update.EventUpdateUseCase
import app.events.viewmodel.TimeZoneEventsViewModel
import app.holidays.GetHolidaysUseCase
import app.localization.MonthSymbols
import app.localization.StringTransform
import calendar.pending.CalendarViewModel as MainViewModel
import app.marks.sync.MarksRepository
import app.network2.AppState
import app.refresh.RefreshListener
import app.search.EventSearchViewModel
import app.session.SessionSource
import app.sync.status.SyncStatusViewModel
import app.sync4.SyncStatusProvider
import app.templates.TemplatesDataStore
import app.time.ISO8601
import app.time.period.CalendarDay
import app.time.period.Instant2
import app.userconfig.UserConfigUseCase
import app.value.EventLayoutResolver
import app.week.MonthViewModel as WeekMonthViewModel
import app.dalnotro.DalnoTroRepository
import calendar.eventcache.EventCache
import calendar.refresh.EventUpdateSource
import display.model.DensityStore
import event.search.EventSearchRepository
import events.sync.EventSync
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import layers.flow.ObserveLayersUseCase
import sdk.dependencies.NavigationEventHandler
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus
import settings.SettingsRepository

fun MonthViewModel.Companion.createMonthViewModel(): MonthViewModel {
    val container = SdkInitializer.instance.application().serviceContainer()
    return MonthViewModel(
        container.resolveService<GetHolidaysUseCase>(),
        container.resolveService<EventCache>(),
        container.resolveService<SessionSource>().getSessionStateOf(),
        container.resolveService<StateFlow<ISO8601>>(named(SdkDependencies.SdkTimeZone.key)),
        container.resolveService<UserConfigUseCase>(),
    )
}

/**
 * dayIndex is passed through unchecked.
 */
fun TimeZoneEventsViewModel.Companion.createTimeZoneEventsViewModel(dayIndex: Int): TimeZoneEventsViewModel {
    val container = SdkInitializer.instance.application().serviceContainer()
    return TimeZoneEventsViewModel(
        dayIndex,
        container.resolveService<StateFlow<ISO8601>>(named(SdkDependencies.SdkTimeZone.key)),
        container.resolveService<MonthSymbols>(),
    )
}

fun EventSearchViewModel.Companion.createEventSearchViewModel(): EventSearchViewModel {
    val container = SdkInitializer.instance.application().serviceContainer()
    val timeZoneFlow = container.resolveService<StateFlow<ISO8601>>(named(SdkDependencies.SdkTimeZone.key))
    val monthSymbols = container.resolveService<MonthSymbols>()
    val layersUseCase = container.resolveService<ObserveLayersUseCase>()
    val searchEventsUseCase = container.resolveService<EventSearchRepository>()
    val networkListener = container.resolveService<NetworkListener>()
    val marksRepository = container.resolveService<MarksRepository>()
    val userConfigUseCase = container.resolveService<UserConfigUseCase>()
    return EventSearchViewModel(
        timeZoneFlow,
        searchEventsUseCase,
        monthSymbols,
        layersUseCase,
        networkListener,
        marksRepository,
        userConfigUseCase,
    )
}

fun MainViewModel.Companion.createMainViewModel(): MainViewModel {
    val container = SdkInitializer.instance.application().serviceContainer()
    // The StateFlow<Long> below is looked up with no qualifier, so it gets whatever is bound to
    // StateFlow without one. Its Long element type is not checked.
    return MainViewModel(
        container.resolveService<StateFlow<ISO8601>>(named(SdkDependencies.SdkTimeZone.key)),
        container.resolveService<StateFlow<Long>>(),
        container.resolveService<NavigationEventHandler>(named(SdkDependencies.HandleNavigationEvent.key)),
        container.resolveService<Calendar4ViewModel>(),
        container.resolveService<EventUpdateSource>(),
        container.resolveService<UserConfigUseCase>(),
        container.resolveService<RefreshListener>(),
        container.resolveService<AppState>().isConnected(),
        container.resolveService<SettingsRepository>(),
    )
}

fun TasksCalendarViewModel.Companion.createTasksCalendarViewModel(): TasksCalendarViewModel {
    val container = SdkInitializer.instance.application().serviceContainer()
    val timeZoneFlow = container.resolveService<StateFlow<ISO8601>>(named(SdkDependencies.SdkTimeZone.key))
    val sessionStateFlow = container.resolveService<SessionSource>().getSessionStateOf()
    // displayDays() here and selectedIndex() below come from two separate lookups of
    // Calendar4ViewModel. They refer to one instance only if the container returns the same one
    // each time.
    val displayDaysFlow = container.resolveService<Calendar4ViewModel>().displayDays()
    val eventDatabase = container.resolveService<EventDatabase>()
    val eventSync = container.resolveService<EventSync>()
    val eventPatcher = container.resolveService<EventPatcher>()
    val getLayersUseCase = container.resolveService<ObserveLayersUseCase>()
    val monthSymbols = container.resolveService<MonthSymbols>()
    val eventUpdateSource = container.resolveService<EventUpdateSource>()
    val selectedIndexFlow = container.resolveService<Calendar4ViewModel>().selectedIndex()
    val marksRepository = container.resolveService<MarksRepository>()
    val userConfigUseCase = container.resolveService<UserConfigUseCase>()
    val refreshListener = container.resolveService<RefreshListener>()
    return TasksCalendarViewModel(
        timeZoneFlow,
        displayDaysFlow,
        eventDatabase,
        selectedIndexFlow,
        monthSymbols,
        eventUpdateSource,
        eventSync,
        eventPatcher,
        sessionStateFlow,
        getLayersUseCase,
        marksRepository,
        userConfigUseCase,
        refreshListener,
    )
}

fun SyncStatusViewModel.Companion.createSyncStatusViewModel(): SyncStatusViewModel {
    val container = SdkInitializer.instance.application().serviceContainer()
    // isUserAuthorized() is called once here, and the view model gets its result rather than the
    // SdkStatus itself.
    val sdkStatus = container.resolveService<SdkStatus>(named(SdkDependencies.Config.key))
    return SyncStatusViewModel(
        sdkStatus.isUserAuthorized(),
        container.resolveService<StateFlow<ISO8601>>(named(SdkDependencies.SdkTimeZone.key)),
        container.resolveService<SyncStatusProvider>(),
    )
}

fun EventEditViewModel.Companion.createEventEditViewModel(): EventEditViewModel {
    val container = SdkInitializer.instance.application().serviceContainer()
    // AppState is resolved twice, once for connectionState() and once for isConnected() below.
    // Both come from one instance only if the container returns the same one each time.
    val connectionStateFlow = container.resolveService<AppState>().connectionState()
    val timeZoneFlow = container.resolveService<StateFlow<ISO8601>>(named(SdkDependencies.SdkTimeZone.key))
    val isConnected = container.resolveService<AppState>().isConnected()
    val updateEventUseCase = container.resolveService<EventUpdateUseCase>()
    val eventPatcher = container.resolveService<EventPatcher>()
    val rruleDescriptionPhraser = container.resolveService<StringTransform>()
    val monthSymbols = container.resolveService<MonthSymbols>()
    val reminderResolver = container.resolveService<EventLayoutResolver>()
    val sessionStateFlow = container.resolveService<SessionSource>().getSessionStateOf()
    val getHolidaysUseCase = container.resolveService<GetHolidaysUseCase>()
    val networkListener = container.resolveService<NetworkListener>()
    val preferenceStore = container.resolveService<PreferenceStore>()
    val calendarPreferences = container.resolveService<CalendarPreferences>()
    val analyticsSink = container.resolveService<EventSink>()
    val userConfigUseCase = container.resolveService<UserConfigUseCase>()
    val monthSmAnalytics = container.resolveService<MonthSmAnalytics>()
    val settingsRepository = container.resolveService<SettingsRepository>()
    val templatesDataStore = container.resolveService<TemplatesDataStore>()
    // Shares sharedValue with the day schedule and grid view models. Arguments follow the
    // constructor's parameter order, which differs from the lookup order above.
    return EventEditViewModel(
        connectionStateFlow,
        timeZoneFlow,
        isConnected,
        updateEventUseCase,
        eventPatcher,
        monthSymbols,
        rruleDescriptionPhraser,
        reminderResolver,
        sessionStateFlow,
        getHolidaysUseCase,
        networkListener,
        sharedValue,
        preferenceStore,
        calendarPreferences,
        analyticsSink,
        userConfigUseCase,
        monthSmAnalytics,
        settingsRepository,
        templatesDataStore,
    )
}

fun HolidaysViewModel.Companion.createHolidaysViewModel(): HolidaysViewModel {
    val container = SdkInitializer.instance.application().serviceContainer()
    return HolidaysViewModel(
        container.resolveService<Calendar4ViewModel>(),
        container.resolveService<GetHolidaysUseCase>(),
    )
}
