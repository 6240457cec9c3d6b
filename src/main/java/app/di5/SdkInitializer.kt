/*
 * Builds one Koin application for the SDK and publishes it through DiContainer. The platform
 * modules come first, followed by the SDK, data store, network, storage and app modules. Objects
 * passed in by the host, such as the config, analytics, profile, handlers and VPN checker, are
 * registered as singletons that hand back those same instances. The language provider, event
 * collector and event processor are created on first lookup using a named global coroutine scope.
 * Work queued through whenInitialized runs once, after the container is built and AppModule2 has
 * been initialized.
 */
package app.di5

import analytics.Analytics
import app.api.StatefulSource
import app.datastore.createModule as createDataStoreModule
import app.di7.AppModule
import app.di7.AppModule2
import app.di7.NetworkModule
import app.di7.SdkModule
import app.di7.StorageModule
import app.email2.Matcher2
import app.events5.AppEventsCollector
import app.events5.EventDispatcher
import app.users.UserHandler
import app.language.LanguageProvider
import app.meetingroom.MeetingRoomHandler
import app.model.EventProcessor
import app.network2.AppState
import di.DiContainer
import app.session.SessionSource
import io.ktor.client.engine.HttpClientEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.koinApplication
import org.koin.dsl.module

object SdkInitializer {

    /**
     * Reading this through getInstance before initialize has assigned it throws
     * UninitializedPropertyAccessException, because the property is lateinit.
     */
    private lateinit var instance: KoinApplication
    /**
     * Holds callbacks that were registered before initialization, and is emptied once they are
     * handed off to run.
     */
    private val pendingCallbacks = mutableListOf<() -> Unit>()

    fun isInitialized(): Boolean = this::instance.isInitialized

    fun whenInitialized(callback: () -> Unit) {
        // Once initialized, the callback runs right away on the caller's thread instead of being
        // queued.
        if (isInitialized()) callback() else pendingCallbacks += callback
    }

    fun getInstance(): KoinApplication = instance

    fun initialize(
        sdkConfig: AppState,
        httpClientEngine: HttpClientEngine,
        sdkProfile: SessionSource,
        analytics: Analytics,
        sendEmailHandler: Matcher2,
        tapUserHandler: UserHandler,
        tapMeetingRoomHandler: MeetingRoomHandler,
        checkVPNService: StatefulSource,
        platformDependencies: List<Module>,
    ): Unit = when {
        // A repeated call ignores every argument and keeps the container from the first call.
        isInitialized() -> Unit
        else -> {
            // The platform modules come first, then the seven SDK modules in the order listed, and
            // Koin registers them in that order.
            val allModules = platformDependencies + listOf(
                // 1. SDK module
                module {
                    defineSdkModule(
                        sdkConfig,
                        analytics,
                        sdkProfile,
                        sendEmailHandler,
                        tapUserHandler,
                        tapMeetingRoomHandler,
                        checkVPNService,
                    )
                },
                // 2. DataStore module
                createDataStoreModule(),
                // 3. Network module
                NetworkModule.createKoinModule(httpClientEngine),
                // 4. App modules
                AppModule.getModule(),
                StorageModule.getModule(),
                AppModule2.createModule(),
                SdkModule.module()
            )
            // This is assigned before the callbacks run, so inside them isInitialized is true and
            // any call to whenInitialized runs its callback at once.
            instance = koinApplication {
                loadModules(allModules, this)
            }
            DiContainer.koinApplication = instance

            // AppModule2 gets the finished application before any queued callback runs.
            AppModule2.initialize(getInstance())

            // Process pending callbacks
            pendingCallbacks.toList().also { pendingCallbacks.clear() }.forEach { it() }
        }
    }

    private fun Module.registerSdkDefinitions(
        sdkConfig: AppState,
    ) {
        // Koin creates a single lazily, and this one always returns the config object that was
        // passed to initialize.
        single<AppState> {
            provideSdkConfig(sdkConfig)
        }
        single<LanguageProvider> {
            provideStateStore(sdkConfig)
        }
    }

    private fun Scope.provideSdkConfig(sdkConfig: AppState): AppState {
        return sdkConfig
    }

    private fun Scope.provideStateStore(sdkConfig: AppState): LanguageProvider {
        // The coroutine scope is looked up by its qualifier when the LanguageProvider is first
        // requested, and that lookup fails if no scope is registered under the name.
        return LanguageProvider(
            sdkConfig.languageFlow,
            get<CoroutineScope>(
                named(
                    "Sdk_CoroutineScope_Global_Default",
                ),
            ),
        )
    }

    private fun Module.defineSdkModule(
        sdkConfig: AppState,
        analytics: Analytics,
        profile: SessionSource,
        emailHandler: Matcher2,
        userHandler: UserHandler,
        meetingRoomHandler: MeetingRoomHandler,
        vpnChecker: StatefulSource,
    ) {

        CoroutineScopeModule.declareScopes(this)

        single<Json> {
            Json {
                // Use encodeDefaults = true so that default values are actually serialized
                encodeDefaults = true
            }
        }

        // Anything that asks the container for a StateFlow receives the config's requestFlow.
        single<StateFlow<*>> {
            provideStateFlow(sdkConfig)
        }

        single<Analytics> {
            provideAnalytics(analytics)
        }

        registerSdkDefinitions(sdkConfig)

        single<SessionSource> {
            provideSdkProfile(profile)
        }

        single<Matcher2> {
            provideEmailHandler(emailHandler)
        }

        single<UserHandler> {
            provideUserHandler(userHandler)
        }

        single<MeetingRoomHandler> {
            provideMeetingRoomHandler(meetingRoomHandler)
        }

        single<StatefulSource> {
            provideVpnChecker(vpnChecker)
        }

        single<EventProcessor> {
            provideSdkScope()
        }

        single<AppEventsCollector> {
            provideEventHub(sdkConfig)
        }
    }

    private fun Scope.provideEventHub(sdkConfig: AppState): AppEventsCollector {
        // The middle argument is resolved from the container by the type the constructor expects.
        return AppEventsCollector(
            sdkConfig.eventFlow,
            get(),
            get<CoroutineScope>(named("Sdk_CoroutineScope_Global_Default"))
        )
    }

    private fun Scope.provideStateFlow(sdkConfig: AppState): StateFlow<*> {
        return sdkConfig.requestFlow
    }


    private fun Scope.provideAnalytics(analytics: Analytics): Analytics {
        return analytics
    }

    /**
     * Because it is registered as a single, every consumer shares one EventDispatcher bound to the
     * global default scope.
     */
    private fun Scope.provideSdkScope(): EventProcessor = EventDispatcher(
        get<CoroutineScope>(named("Sdk_CoroutineScope_Global_Default"))
    )

    private fun Scope.provideSdkProfile(
        profile: SessionSource
    ): SessionSource = profile

    private fun Scope.provideEmailHandler(
        emailHandler: Matcher2
    ): Matcher2 = emailHandler

    private fun Scope.provideUserHandler(
        userHandler: UserHandler
    ): UserHandler = userHandler

    private fun Scope.provideMeetingRoomHandler(
        meetingRoomHandler: MeetingRoomHandler
    ): MeetingRoomHandler = meetingRoomHandler

    private fun Scope.provideVpnChecker(
        vpnChecker: StatefulSource
    ): StatefulSource = vpnChecker

    private fun loadModules(
        modules: List<Module>,
        koinApplication: KoinApplication
    ) {
        // All modules are registered in one call inside the koinApplication block.
        koinApplication.modules(modules)
    }
}
