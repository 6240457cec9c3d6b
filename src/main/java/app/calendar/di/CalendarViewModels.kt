package app.calendar.di

import android.content.Context
import app.analytics.Analytics
import app.analytics.MonthAnalytics
import app.mapcall.MapSink
import app.calendar.PreferenceStore
import app.calendar.eventsync.GetEventsUseCase
import app.calendar.fullday.FullDayScheduleViewModel
import app.calendar.metrics.FullDayScheduleMetrics
import app.calendar.reports.MonthScheduleMetrics
import app.calendar.shared.CalendarSharedViewModel
import app.calendar4.CalendarViewModel
import app.network2.AppState
import app.swiperefresh.RefreshListener
import app.userconfig.UserConfigUseCase
import calendar.pending.CalendarViewModel as MainViewModel
import calendar.refresh.EventUpdateSource
import sdk.dependencies.NavigationRouter
import sdk.dependencies.SdkDependencies
import settings.SettingsRepository
import app.di5.SdkInitializer
import app.localization.MonthSymbols
import com.yandex.calendar.util.TimeZoneBroadcastReceiver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.TimeZone
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import java.util.Locale
import app.calendar4.NetworkListener
import app.datastore.CachedDataStoreRegistry
import app.holidays.GetHolidaysUseCase
import app.marks.sync.MarksRepository
import app.merge.CalendarSyncDataService
import event.search.EventSearchRepository
import layers.flow.ObserveLayersUseCase
import sdk.dependencies.SdkStatus

/*
 * The calendar tab's view models, built from the app's Koin container. The container holds one
 * date holder (CalendarViewModel) and one calendar time zone for the whole tab, so the shared and
 * the full-day view model move through the same days.
 */

/** The calendar's time zone, shared by the tab's view models. */
val CALENDAR_TIME_ZONE = named("calendarTimeZone")

/** Flags of the calendar tab, each a StateFlow<Boolean> in the container. */
val CALENDAR_ENABLED = named("calendarEnabled")
val NEW_MONTH_SCHEDULE_ENABLED = named("newMonthScheduleEnabled")
val SYNC_IN_PROGRESS = named("calendarSyncInProgress")
val OFFLINE = named("calendarOffline")

fun CalendarSharedViewModel.Companion.createSharedViewModel(): CalendarSharedViewModel {
    val koin = GlobalContext.get()
    return CalendarSharedViewModel(
        koin.get<StateFlow<Boolean>>(CALENDAR_ENABLED),
        koin.get<StateFlow<Boolean>>(NEW_MONTH_SCHEDULE_ENABLED),
    )
}

/**
 * The calendar view model the tab hands down (LocalCalendarViewModel): the tab's date holder and
 * calendar zone, with the SDK graph's services (the host's event requests, user config, event
 * updates, refresh report, the debug panel's settings).
 */
fun MainViewModel.Companion.createMainViewModel(): MainViewModel {
    val koin = GlobalContext.get()
    val sdk = SdkInitializer.getInstance().koin
    val appState = sdk.get<AppState>()
    return MainViewModel(
        koin.get<MutableStateFlow<TimeZone>>(CALENDAR_TIME_ZONE),
        appState.requestFlow,
        sdk.get<NavigationRouter>(named(SdkDependencies.HandleNavigationEvent.name)),
        koin.get<CalendarViewModel>(),
        sdk.get<EventUpdateSource>(),
        sdk.get<UserConfigUseCase>(),
        sdk.get<RefreshListener>(),
        appState.isDebugEnabled,
        sdk.get<SettingsRepository>(),
    )
}

fun FullDayScheduleViewModel.Companion.createFullDayViewModel(): FullDayScheduleViewModel {
    val koin = GlobalContext.get()
    return FullDayScheduleViewModel(
        koin.get<CalendarViewModel>(),
        koin.get<GetEventsUseCase>(),
        koin.get<MutableStateFlow<TimeZone>>(CALENDAR_TIME_ZONE),
        TimeZoneBroadcastReceiver.timeZoneFlow,
        PreferenceStore(koin.get<DataStore<Preferences>>()),
        koin.get<Context>().resources.configuration.locales[0] ?: Locale.getDefault(),
        koin.get<StateFlow<Boolean>>(SYNC_IN_PROGRESS),
        koin.get<StateFlow<Boolean>>(OFFLINE),
    )
}

fun FullDayScheduleMetrics.Companion.fullDayTracker(): FullDayScheduleMetrics =
    FullDayScheduleMetrics(GlobalContext.get().get<Analytics>())

fun MonthScheduleMetrics.Companion.monthTracker(): MonthScheduleMetrics =
    MonthScheduleMetrics(GlobalContext.get().get<Analytics>())

/** The month screen's reports (calendar.month3), over the calendar SDK's analytics sink. */
fun MonthAnalytics.Companion.resolveMonthAnalytics(): MonthAnalytics =
    MonthAnalytics(SdkInitializer.getInstance().koin.get<MapSink>())

/**
 * The calendar tab's own entries in the app's container: the tab's date holder, the calendar's
 * time zone (the device's at start), and the tab's flags. The services the tab's view models take
 * (events, holidays, search, layers, marks, toasts, user config, translations, which the app's
 * helpers such as translateOrKey read from this container) are the calendar SDK's; the view mode
 * is kept in the SDK's last-schedule-type store; the sync and offline flags follow the SDK's sync
 * and network state. Analytics and the Context come from the app's other modules.
 */
val calendarTabModule = module {
    single<MonthSymbols> { SdkInitializer.getInstance().koin.get() }
    single<UserConfigUseCase> { SdkInitializer.getInstance().koin.get() }
    single<GetEventsUseCase> { SdkInitializer.getInstance().koin.get() }
    single<GetHolidaysUseCase> { SdkInitializer.getInstance().koin.get() }
    single<EventSearchRepository> { SdkInitializer.getInstance().koin.get() }
    single<ObserveLayersUseCase> { SdkInitializer.getInstance().koin.get() }
    single<MarksRepository> { SdkInitializer.getInstance().koin.get() }
    single<NetworkListener> { SdkInitializer.getInstance().koin.get() }
    single<DataStore<Preferences>> { SdkInitializer.getInstance().koin.get<CachedDataStoreRegistry>().getDataStore("LAST_SCHEDULE_TYPE") }
    single(CALENDAR_TIME_ZONE) { MutableStateFlow(TimeZone.currentSystemDefault()) }
    single { CalendarViewModel(get<MutableStateFlow<TimeZone>>(CALENDAR_TIME_ZONE), CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)) }
    single<StateFlow<Boolean>>(CALENDAR_ENABLED) { MutableStateFlow(true) }
    // The month list (month-sm) replaces the month grid when the user config turns it on.
    single<StateFlow<Boolean>>(NEW_MONTH_SCHEDULE_ENABLED) {
        SdkInitializer.getInstance().koin.get<UserConfigUseCase>().config
            .map { config -> config?.featureFlags?.isEnableMonthSm == true }
            .stateIn(CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate), SharingStarted.Eagerly, false)
    }
    single<StateFlow<Boolean>>(SYNC_IN_PROGRESS) { SdkInitializer.getInstance().koin.get<CalendarSyncDataService>().syncing }
    single<StateFlow<Boolean>>(OFFLINE) {
        val network = SdkInitializer.getInstance().koin.get<SdkStatus>(named(SdkDependencies.Config.name)).networkState
        network.map { !it.isConnected() }
            .stateIn(CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate), SharingStarted.Eagerly, !network.value.isConnected())
    }
}
