/*
 * Registers Koin bindings for the SDK's data sources, repositories and background sync controllers
 * into a module that the caller supplies. Each lambda runs only when its type is first requested,
 * and get() resolves its collaborators at that point. Most definitions are singletons and one is a
 * factory. The controllers share the same inputs: the network state and app-active flows of the
 * SdkStatus registered under the Config name, the session or user flows from SessionSource, and a
 * coroutine scope registered under the IO or Default name. The function returns the connectivity
 * monitor's definition so that the caller can configure it further.
 */
package app.di4

import app.api.StatefulSource as HostAppDataProvider
import app.api.HttpClientPlugins
import app.cache.EventsBriefRepository
import app.cache.RemoteEntryCache
import calendar.refresh.DefaultStatusRefresher
import calendar.refresh.EventUpdateSource
import app.calendar4.CalendarViewModel
import app.calendar4.MessageSource
import app.data.repository.EventRepositoryImpl
import app.data.repository.ItemRepository
import app.data.repository.OfficesSyncController
import app.holidays2.ConferenceDataSource
import app.holidays2.ConferenceDataSourceImpl
import app.holidays2.HolidayLoader
import app.layers.LayersRepository
import app.layers.LayersRepository2
import app.layers.LayersSyncController
import app.marks.sync.DefaultMarksRepository
import app.marks.sync.MarksRepository
import app.marks.sync.MarksSyncController
import app.merge.CalendarSyncDataService
import app.netcache.ListProcessor
import app.netcache.NetworkCacheRepository
import app.repository.AccountRepositoryImpl
import app.repository.EditUserSettingsRepository
import app.repository.UserSettingsRepository
import app.session.SessionSource
import app.sync.AvailabilityIntervalsRepository
import app.sync.NetworkRepository
import app.timezone.TimeZoneRepository as TimeZoneRepositoryImpl
import app.timezone.TimeZoneRepository as TimeZoneSource
import app.userconfig.ConfigRepository
import app.userconfig.DefaultConfigRepository
import app.usersync.ConnectivityRefresher
import avatar.SocialAvatarsRepository
import avatar.createAvatarRepository
import calendar.eventcache.EventCache
import calendar.eventcache.NetworkEventCache
import calendar.eventsync.EventSessionUpdatesService
import calendar.eventsync.EventSyncManager
import connectivity.NetworkConnectivityMonitor
import io.ktor.client.engine.HttpClientEngine
import kotlinx.serialization.json.Json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus

/**
 * Holds no state of its own; every instance it describes lives in the Koin container that resolves
 * the module.
 */
internal object ServiceModule {
    /**
     * Returns only the last definition made here, so options the caller chains onto the result
     * apply to the connectivity monitor alone.
     */
    fun register(module: Module): KoinDefinition<NetworkConnectivityMonitor> {
        module.single<ConferenceDataSource> {
            ConferenceDataSourceImpl(eventDatabase = get(), searchApi = get())
        }

        module.single<AvailabilityIntervalsRepository> {
            NetworkRepository(networkSource = get())
        }

        // This is a factory, not a single, so each request for EventCache builds a fresh
        // NetworkEventCache and callers never share one cache instance.
        module.factory<EventCache> {
            NetworkEventCache(networkSource = get())
        }

        module.single<EventsBriefRepository> {
            RemoteEntryCache(networkSource = get())
        }

        module.single<LayersRepository> {
            LayersRepository2(database = get(), networkSource = get())
        }

        module.single<ItemRepository> {
            EventRepositoryImpl(dataBase = get(), networkSource = get())
        }

        // Both TimeZoneSource and TimeZoneRepositoryImpl alias app.timezone.TimeZoneRepository, so
        // this binds that class under its own type. It takes the raw network-state flow and the
        // session flow as its connectivity and uid.
        module.single<TimeZoneSource> {
            TimeZoneRepositoryImpl(connectivity = get<SdkStatus>(qualifier = named(SdkDependencies.Config.name)).networkState, uid = get<SessionSource>().sessionStateOf,
                networkService = get(), cacheProvider = get())
        }

        // The read-only interface is served by the same instance as the editable one
        module.single<UserSettingsRepository> {
            // The lookup runs only when UserSettingsRepository is first requested, so the binding
            // declared after this one already exists by then. Building a second
            // AccountRepositoryImpl here would give readers and editors separate instances.
            get<EditUserSettingsRepository>()
        }

        module.single<EditUserSettingsRepository> {
            AccountRepositoryImpl(dataSource = get(), networkSource = get(),
                userId = get<SessionSource>().sessionStateOf)
        }

        module.single<ListProcessor> {
            NetworkCacheRepository(networkSource = get())
        }

        module.single<ConfigRepository> {
            DefaultConfigRepository(dataStore = get(), networkSource = get())
        }

        module.single<MarksRepository> {
            DefaultMarksRepository(database = get(), networkSource = get(),
                uid = get<SessionSource>().sessionStateOf)
        }

        module.single<CalendarSyncDataService> {
            // This is the only consumer here that receives a Boolean connected flow instead of the
            // full network state; map wraps the flow, so the conversion runs inside each
            // collector.
            CalendarSyncDataService(networkConnectivity = get<SdkStatus>(qualifier = named(SdkDependencies.Config.name)).networkState.map { it.isConnected }, uid = get<SessionSource>().sessionStateOf,
                calendarDataBase = get(), calendarEventsApi = get(), ioScope = get<CoroutineScope>(qualifier = named(SdkDependencies.CoroutineScopeIO.name)),
                updateCalendarEventsService = get())
        }

        module.single<ConnectivityRefresher> {
            // This uses userStateOf rather than sessionStateOf, so it follows the current account,
            // as HolidayLoader and EventSyncManager do.
            ConnectivityRefresher(networkConnectivity = get<SdkStatus>(qualifier = named(SdkDependencies.Config.name)).networkState, userConfigRepository = get(),
                currentAccount = get<SessionSource>().userStateOf, ioScope = get<CoroutineScope>(qualifier = named(SdkDependencies.CoroutineScopeIO.name)))
        }

        module.single<LayersSyncController> {
            LayersSyncController(networkConnectivity = get<SdkStatus>(qualifier = named(SdkDependencies.Config.name)).networkState,
                uid = get<SessionSource>().sessionStateOf,
                fetchLayersUseCase = get(), ioScope = get<CoroutineScope>(qualifier = named(SdkDependencies.CoroutineScopeIO.name)),
                getLayersAnalyticsUseCase = get())
        }

        module.single<OfficesSyncController> {
            OfficesSyncController(networkConnectivity = get<SdkStatus>(qualifier = named(SdkDependencies.Config.name)).networkState,
                uid = get<SessionSource>().sessionStateOf,
                fetchOfficesUseCase = get(), ioScope = get<CoroutineScope>(qualifier = named(SdkDependencies.CoroutineScopeIO.name)))
        }

        module.single<HolidayLoader> {
            // The time zone is requested by the SdkTimeZone name, and its type is inferred from
            // HolidayLoader's parameter. The named registration must therefore provide that type,
            // or resolution fails when the loader is first created.
            HolidayLoader(networkConnectivity = get<SdkStatus>(qualifier = named(SdkDependencies.Config.name)).networkState,
                timeZone = get(qualifier = named(SdkDependencies.SdkTimeZone.name)), currentAccount = get<SessionSource>().userStateOf,
                holidaysRepository = get(), userSettingsRepository = get(),
                ioScope = get<CoroutineScope>(qualifier = named(SdkDependencies.CoroutineScopeIO.name)))
        }

        module.single<MarksSyncController> {
            MarksSyncController(networkConnectivity = get<SdkStatus>(qualifier = named(SdkDependencies.Config.name)).networkState,
                uid = get<SessionSource>().sessionStateOf, marksRepository = get(),
                ioScope = get<CoroutineScope>(qualifier = named(SdkDependencies.CoroutineScopeIO.name)))
        }

        module.single<SocialAvatarsRepository> {
            val sdkStatus = get<SdkStatus>(qualifier = named(SdkDependencies.Config.name))
            val httpClientEngine = get<HttpClientEngine>()
            // The string qualifier must match, character for character, the name under which the
            // authenticated config installer is registered; otherwise this definition cannot
            // resolve.
            val httpClientEngineConfigBuilderWithAuth = get<HttpClientPlugins.ConfigInstaller>(qualifier = named("HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"))
            val configuration = get<Json>()
            val hostAppDataProvider = get<HostAppDataProvider>()
            // The base URL is passed as a lambda, so it is read from SdkStatus on every call and
            // not fixed at creation. The bound install reference ties the avatar client's
            // configuration to the resolved auth installer.
            SocialAvatarsRepository.createAvatarRepository({ sdkStatus.baseUrl() }, httpClientEngine, httpClientEngineConfigBuilderWithAuth::install,
                hostAppDataProvider, configuration)
        }

        module.single<EventUpdateSource> {
            // This runs on the scope registered under the Default name, not the IO scope that the
            // sync controllers above use.
            DefaultStatusRefresher(defaultScope = get<CoroutineScope>(qualifier = named(SdkDependencies.CoroutineScopeDefault.name)))
        }

        module.single<EventSessionUpdatesService> {
            val sdkStatus = get<SdkStatus>(qualifier = named(SdkDependencies.Config.name))
            // Reading monthState requires CalendarViewModel to be resolvable from this container
            // when the service is first created. Network state and app activity come from the same
            // SdkStatus instance fetched once above.
            EventSyncManager(websocketListener = get<MessageSource>(qualifier = named(SdkDependencies.SdkWebsocketListener.name)), currentAccount = get<SessionSource>().userStateOf,
                timeZone = get(qualifier = named(SdkDependencies.SdkTimeZone.name)), networkState = sdkStatus.networkState, calendarUpdateDataService = get(),
                syncEventUseCase = get(), selectedDay = get<CalendarViewModel>().monthState, updateCalendarEventsService = get(),
                appIsActive = sdkStatus.appIsActive, defaultScope = get<CoroutineScope>(qualifier = named(SdkDependencies.CoroutineScopeDefault.name)))
        }

        // The monitor needs appIsActive alongside the network state, plus a toast service and
        // translations.
        return module.single<NetworkConnectivityMonitor> {
            val baseUrlModule = get<SdkStatus>(qualifier = named(SdkDependencies.Config.name))
            NetworkConnectivityMonitor(networkConnectivity = baseUrlModule.networkState,
                appIsActive = baseUrlModule.appIsActive,
                toastService = get(), translationsUseCase = get(), ioScope = get<CoroutineScope>(qualifier = named(SdkDependencies.CoroutineScopeIO.name)))
        }
    }

}
