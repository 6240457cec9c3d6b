/*
 * Builds a Koin module that binds SDK-facing dependencies to app implementations, mostly by
 * wrapping the shared AppState so that SDK callbacks become events, requests or refreshes on it.
 * Many bindings are registered under names from SdkDependencies so the SDK can resolve them by
 * qualifier. The SDK's default and IO scopes are aliases for globally named scopes. createModule's
 * module must be loaded into Koin before initialize runs, because initialize resolves singletons
 * from the started application and then starts long-running collectors.
 */
package app.di7

import analytics.Analytics
import app.cache2.DataStoreCache
import app.calendar4.MessageSource
import app.calendar4.NetworkListener
import app.userconfig.ConfigRepository
import app.database2.DatabaseContext
import app.database2.DriverFactory
import app.di4.AppModule
import app.di7.SdkStateFlows.createConfigHolder
import app.di7.SdkStateFlows.createStateWrapper
import app.di7.SdkStateFlows.createTransformedState
import app.errors.NetworkErrorHandler
import app.events5.AppEventsCollector
import app.events5.CalendarEventsSource
import app.flowsource.FlowSource
import app.network2.AppEvent
import app.network2.AppState
import app.repository.UserSettingsRepository
import app.screens.Screen
import app.screens.CalendarLinkEventService as ScreenNavigator
import app.session.SessionSource
import app.timezone.TimeZoneCache
import app.usersync.SettingsSyncViewModel
import app.userconfig.UserConfigUseCase
import app.util3.EventScreenParams
import app.config.DeviceConfigRepository
import data.device.DeviceIdStateHolder
import org.koin.core.KoinApplication
import app.files.OpenFileUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import messaging.callback.MessageListener
import org.koin.core.qualifier.named
import push2.PushTokenManager
import org.koin.dsl.module
import sdk.dependencies.AnalyticsTrackerWrapper
import sdk.dependencies.NavigationRouter
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus

object AppModule2 {

    fun createModule() = module {
        single<DeviceConfigRepository> {
            DeviceConfigStateSource(get<DeviceIdStateHolder>())
        }

        single<TimeZoneCache> {
            TimeZoneListStore(get<app.timezone3.TimeZoneRepository>())
        }

        // The config status is built from AppState, the global default scope and the session
        // source, and is keyed by the Config name so the SDK can look it up.
        single<SdkStatus>(named(SdkDependencies.Config.name)) {
            createConfigHolder(
                get<AppState>(),
                get<CoroutineScope>(named("Sdk_CoroutineScope_Global_Default")),
                get<SessionSource>()
            )
        }

        // This is an alias: resolving the SDK default scope returns the instance under the global
        // default name, so both names share one scope. That global name must exist in the graph or
        // resolution throws.
        single<CoroutineScope>(named(SdkDependencies.CoroutineScopeDefault.name)) {
            get<CoroutineScope>(named("Sdk_CoroutineScope_Global_Default"))
        }

        single<CoroutineScope>(named(SdkDependencies.CoroutineScopeIO.name)) {
            get<CoroutineScope>(named("Sdk_CoroutineScope_Global_IO"))
        }

        // Every driver built by this factory gets a table-change callback, and only changes to the
        // CalendarEvent table clear DataStoreCache.
        single<DriverFactory> {
            DriverFactory { schema, dbName ->
                DatabaseContext.create { table ->
                    // Invalidate the cache whenever the calendar event table changes.
                    if (table == "CalendarEvent") {
                        // runBlocking holds the thread reporting the change until clear finishes,
                        // so the cache is empty before the callback returns. The cache is resolved
                        // at each change, not when the driver is created.
                        runBlocking { this@single.get<DataStoreCache>().clear() }
                    }
                }.createDriver(schema, dbName)
            }
        }

        // The view model's mergedTimeZone is exposed under the SdkTimeZone name, with its element
        // type erased to StateFlow<*>.
        single<StateFlow<*>>(named(SdkDependencies.SdkTimeZone.name)) {
            get<SettingsSyncViewModel>().mergedTimeZone
        }

        // Consumers of the PushPermission name observe AppState.loadingFlow directly.
        single<StateFlow<Boolean>>(named(SdkDependencies.PushPermission.name)) {
            get<AppState>().loadingFlow
        }

        // Because this is a factory, each resolution builds a new MessageSource from a fresh
        // observeEvents() call and the resolved Json instance.
        factory<MessageSource>(named(SdkDependencies.SdkWebsocketListener.name)) {
            MessageSource.create(get<CalendarEventsSource>().observeEvents(), get<kotlinx.serialization.json.Json>())
        }

        // createdAtStart makes Koin build this when the application starts, not on first get. The
        // transformed state therefore begins on the default SDK scope immediately.
        single<UserConfigUseCase>(createdAtStart = true) {
            createTransformedState(
                get<SessionSource>(),
                get<ConfigRepository>(),
                get<CoroutineScope>(named(SdkDependencies.CoroutineScopeDefault.name))
            )
        }

        single<FlowSource> {
            createStateWrapper(
                get<UserSettingsRepository>(),
                get<CoroutineScope>(named(SdkDependencies.CoroutineScopeDefault.name))
            )
        }

        // Each URL the listener receives is emitted on AppState as an OpenLink event.
        single<MessageListener>(named(SdkDependencies.OpenUrl.name)) {
            val appState = get<AppState>()
            object : MessageListener {
                override fun onMessage(url: String) {
                    appState.emitEvent(AppEvent.OpenLink(url))
                }
            }
        }

        single<OpenFileUseCase>(named(SdkDependencies.OpenFile.name)) {
            // AppState is still resolved here; the handler has nothing to override.
            get<AppState>()
            object : OpenFileUseCase {}
        }

        single<NetworkListener> {
            val appState = get<AppState>()
            // Message content is forwarded to AppState as a ShowMessage event.
            NetworkListener { content -> appState.emitEvent(AppEvent.ShowMessage(content)) }
        }

        // A screen opened through this navigator reaches AppState as a RunAction event.
        single<ScreenNavigator>(named(SdkDependencies.OpenLink.name)) {
            val appState = get<AppState>()
            object : ScreenNavigator {
                override fun open(screen: Screen) {
                    appState.emitEvent(AppEvent.RunAction(screen))
                }
            }
        }

        // navigate stores the params as AppState's pending request, and clear removes it.
        single<NavigationRouter>(named(SdkDependencies.HandleNavigationEvent.name)) {
            val appState = get<AppState>()
            object : NavigationRouter {
                override fun navigate(eventScreenParams: EventScreenParams) {
                    appState.setRequest(eventScreenParams)
                }

                override fun clear() {
                    appState.clearRequest()
                }
            }
        }

        single<AnalyticsTrackerWrapper> {
            val appState = get<AppState>()
            // Every tracker callback triggers AppState.emitRefresh.
            AnalyticsTrackerWrapper { appState.emitRefresh() }
        }

        // AppModule's definitions are added into this same module rather than a separate one.
        AppModule.registerDefinitions(this)
    }

    /**
     * This must be called on a started Koin application that includes this module. The error
     * handler is registered first, then the events collector and push token manager are started,
     * and AppModule initializes last.
     */
    fun initialize(koinApplication: KoinApplication) {
        val koin = koinApplication.koin
        NetworkErrorHandler.register(koin.get<SessionSource>(), koin.get<Analytics>())
        koin.get<AppEventsCollector>().start()
        koin.get<PushTokenManager>().start()
        AppModule.initialize(koinApplication)
    }
}
