/*
 * Builds view models by hand from the SDK's Koin container. Each factory takes the container from
 * SdkInitializer once, resolves every constructor dependency through resolveService and passes
 * them by position to the view model's constructor. Shared time-zone state is fetched as
 * StateFlow<ZoneId> under the SdkTimeZone qualifier, and session state comes from calling
 * getSessionStateOf() at build time. Each call returns a new view model, and whether its
 * dependencies are shared with other view models depends on their container definitions. One
 * factory asks Koin's global context for another view model instead.
 */
package app.di6

import app.analytics.month.MonthSmAnalytics
import app.analytics3.EventSink
import app.calendar.PreferenceStore
import app.calendar.eventsync.GetEventsUseCase
import calendar.year.YearViewModel as HolidaysViewModel
import app.calendar.month.MonthViewModel
import app.calendar.ui2.DayScheduleViewModel
import app.calendar.viewmodel.CalendarViewModel as ViewModelCalendarViewModel
import app.calendar2.CalendarPreferences
import app.calendar2.GridViewModel
import app.calendar4.CalendarViewModel as Calendar4ViewModel
import app.calendar4.NetworkListener
import app.userconfig.ConfigRepository
import org.koin.core.qualifier.named
import org.koin.core.context.GlobalContext
import app.di5.SdkInitializer
import app.schedule.CalendarViewModel as EventEditViewModel
import app.event.patch.EventPatcher
import app.event.update.EventUpdateUseCase
import app.events.viewmodel.TimeZoneEventsViewModel
import app.holidays.GetHolidaysUseCase
import app.localization.MonthSymbols
import app.localization.StringTransform
import app.marks.sync.MarksRepository
import app.network2.AppState
import app.period.SearchViewModel as EventSearchViewModel
import app.session.SessionSource
import app.sync.status.SyncStatusViewModel
import app.sync4.SyncStatusProvider
import app.templates.TemplatesDataStore
import app.time.period.ZoneId
import app.time.period.Instant2
import app.userconfig.UserConfigUseCase
import app.repository.EditUserSettingsRepository as EventLayoutResolver
import app.week.MonthViewModel as WeekMonthViewModel
import app.dalnotro.DalnoTroRepository
import calendar.eventcache.EventCache
import calendar.refresh.EventUpdateSource
import display.model.DensityStore
import event.search.EventSearchRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import layers.flow.ObserveLayersUseCase
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus
import settings.SettingsRepository

/**
 * Arguments go in by position, so reordering them changes which constructor parameter each value
 * lands in. The compiler catches the swap only when the two types differ; two values of the same
 * type could trade places silently.
 */
fun MonthViewModel.Companion.createMonthViewModel(): MonthViewModel {
    val container = SdkInitializer.getInstance().koin
    return MonthViewModel(
        container.resolveService<GetHolidaysUseCase>(),
        container.resolveService<EventCache>(),
        container.resolveService<SessionSource>().getSessionStateOf(),
        container.resolveService<StateFlow<ZoneId>>(named(SdkDependencies.SdkTimeZone.name)),
        container.resolveService<UserConfigUseCase>(),
    )
}

fun EventSearchViewModel.Companion.createEventSearchViewModel(): EventSearchViewModel {
    val container = SdkInitializer.getInstance().koin
    // Because resolveService looks up T::class, this asks for the raw StateFlow class, and the
    // SdkTimeZone name is what selects the time-zone flow among any other StateFlow definitions.
    val timeZoneFlow = container.resolveService<StateFlow<ZoneId>>(named(SdkDependencies.SdkTimeZone.name))
    val monthSymbols = container.resolveService<MonthSymbols>()
    val layersUseCase = container.resolveService<ObserveLayersUseCase>()
    val searchEventsUseCase = container.resolveService<EventSearchRepository>()
    val networkListener = container.resolveService<NetworkListener>()
    val marksRepository = container.resolveService<MarksRepository>()
    val userConfigUseCase = container.resolveService<UserConfigUseCase>()
    // The locals are resolved in one order and passed in another, with searchEventsUseCase before
    // monthSymbols, so the constructor order, not the resolve order, decides where each value
    // goes.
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


fun SyncStatusViewModel.Companion.createSyncStatusViewModel(): SyncStatusViewModel {
    val container = SdkInitializer.getInstance().koin
    // SdkStatus is registered under the Config name rather than unqualified. isUserAuthorized() is
    // called once while building, so the view model gets whatever that call returns at this
    // moment.
    val sdkStatus = container.resolveService<SdkStatus>(named(SdkDependencies.Config.name))
    return SyncStatusViewModel(
        sdkStatus.isUserAuthorized(),
        container.resolveService<StateFlow<ZoneId>>(named(SdkDependencies.SdkTimeZone.name)),
        container.resolveService<SyncStatusProvider>(),
    )
}

fun EventEditViewModel.Companion.createEventEditViewModel(): EventEditViewModel {
    val container = SdkInitializer.getInstance().koin
    // AppState is resolved twice, once for the system zone and once for the debug flag below.
    // Both come from one instance only if the container returns the same one each time.
    val connectionStateFlow = container.resolveService<AppState>().timeZoneFlow
    val timeZoneFlow = container.resolveService<StateFlow<ZoneId>>(named(SdkDependencies.SdkTimeZone.name))
    val isConnected = container.resolveService<AppState>().isDebugEnabled
    val updateEventUseCase = container.resolveService<EventUpdateUseCase>()
    val eventPatcher = container.resolveService<EventPatcher>()
    val rruleDescriptionPhraser = container.resolveService<StringTransform>()
    val monthSymbols = container.resolveService<MonthSymbols>()
    // EventLayoutResolver is an import alias for EditUserSettingsRepository, so the container is
    // asked for that repository.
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
    // As in the search factory, monthSymbols is passed ahead of rruleDescriptionPhraser even
    // though it was resolved after it. Keep this list aligned with the constructor whenever its
    // parameters change.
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

/**
 * The Calendar4ViewModel argument comes from Koin's GlobalContext, not from the SdkInitializer
 * container used for GetHolidaysUseCase. Both come from one place only if that container is the
 * one registered globally.
 */
fun HolidaysViewModel.Companion.createHolidaysViewModel(): HolidaysViewModel {
    val container = SdkInitializer.getInstance().koin
    return HolidaysViewModel(
        GlobalContext.get().get<Calendar4ViewModel>(),
        container.resolveService<GetHolidaysUseCase>(),
    )
}
