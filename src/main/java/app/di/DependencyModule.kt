/*
 * Wires the host app's providers and handlers into the calendar SDK at startup.
 * registerDependencies wraps each host callback in an adapter and plants an error logger over the
 * forwarding analytics. It then passes everything to SdkInitializer along with one Koin module
 * built by defineModule. A single coroutine scope, on a SupervisorJob and the Default dispatcher,
 * is shared by the account repository, the theme holder and the sync starter. Inside the module,
 * singles hold the shared objects, while the FCM and HMS push receivers are factories that reuse
 * the singleton starter, presenter and feature-flag flow.
 */
package app.di

import android.content.Context
import app.accounts.AccountStateRepository
import app.analytics4.AnalyticsProvider
import app.analytics4.ForwardingAnalytics
import app.calendar5.EventFilter
import app.calendar5.MappingCalendarSendEmailHandler
import app.database2.DatabaseContext
import app.di5.SdkInitializer
import app.di5.PushHandler.CalendarFcmPushHandler
import app.di5.PushHandler.CalendarHmsPushHandler
import app.di5.PushHandler.PushTokenFcmHandler
import app.di5.PushHandler.PushTokenHmsHandler
import app.di5.ServiceLocator
import app.engine2.createEngine
import app.network2.AppState
import app.permission.PermissionManager
import app.sync2.BackgroundSyncHandler
import app.theme3.ErrorAnalyticsLogger
import sdk.dependencies.SdkStatus
import sdk.dependencies.SdkDependencies.Config
import app.state2.StateFlowProvider
import app.sync2.Starter
import app.userconfig.UserConfigUseCase
import calendar.AccountProvider
import calendar.eventsync.EventSessionUpdatesService
import calendar.tap.CalendarTapHandlerAdapter
import calendar.tap.CalendarTapUserHandler
import calendar2.CalendarTapHandler as CalendarTapMeetingRoomHandler
import calendar2.CalendarTapParamsAdapter
import calendar3.CalendarCheckVpnService
import calendar3.CalendarVpnStatusSource
import app.analytics.background.BackgroundAnalyticsSink
import com.yandex.calendar.calendarShared.services.CalendarSyncStarter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import logging.LogDispatcher
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pushnotifications.NotificationPresenter
import messaging.PushSender
import pushnotifications.PushMessageReceiver
import theme2.ThemeFlowHolder
import theme2.ThemeProvider

/**
 * Each call creates a new coroutine scope, plants another log sink and hands SdkInitializer a new
 * module, so every call builds a fresh set of SDK dependencies.
 */
internal fun ServiceLocator.registerDependencies(
    context: Context,
    sdkConfig: AppState,
    accountProvider: AccountProvider,
    analyticsProvider: AnalyticsProvider,
    themeProvider: ThemeProvider,
    calendarSendEmailHandler: EventFilter,
    calendarTapUserHandler: CalendarTapUserHandler,
    calendarTapMeetingRoomHandler: CalendarTapMeetingRoomHandler,
    calendarCheckVPNService: CalendarCheckVpnService,
) {
    // Called before anything else here, so the database context already holds the app context when
    // the objects below are built.
    DatabaseContext.setAppContext(context)

    // SupervisorJob keeps one failed child coroutine from cancelling the others launched in this
    // scope.
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val sdkAccountProvider = AccountStateRepository(
        accountProvider = accountProvider,
        defaultCoroutineScope = coroutineScope
    )
    // One instance feeds both the log sink below and the SDK's analytics, so calendar errors and
    // SDK events reach the same host provider.
    val forwardingAnalytics = ForwardingAnalytics(
        analytics = analyticsProvider
    )
    // The log's sink over the host's analytics, for the calendar's errors.
    LogDispatcher.plant(ErrorAnalyticsLogger(forwardingAnalytics))
    val themeFlowProvider: StateFlowProvider<*> = ThemeFlowHolder(
        themeProvider = themeProvider,
        defaultCoroutineScope = coroutineScope
    )
    val sdkCalendarSendEmailHandler = MappingCalendarSendEmailHandler(
        calendarSendEmailHandler = calendarSendEmailHandler
    )
    val sdkCalendarTapHandler = CalendarTapHandlerAdapter(
        calendarTapUserHandler = calendarTapUserHandler
    )
    val sdkCalendarTapMeetingRoomHandler = CalendarTapParamsAdapter(
        calendarTapMeetingRoomHandler = calendarTapMeetingRoomHandler,
    )
    val sdkCalendarVpnStatusHandler = CalendarVpnStatusSource(
        service = calendarCheckVPNService,
    )

    // The four adapters sit between the host's handlers and the SDK's handler types. The HTTP
    // engine is created once, for this call.
    SdkInitializer.initialize(
        sdkConfig = sdkConfig,
        httpClientEngine = createEngine(),
        sdkProfile = sdkAccountProvider,
        analytics = forwardingAnalytics,
        sendEmailHandler = sdkCalendarSendEmailHandler,
        tapUserHandler = sdkCalendarTapHandler,
        tapMeetingRoomHandler = sdkCalendarTapMeetingRoomHandler,
        checkVPNService = sdkCalendarVpnStatusHandler,
        platformDependencies = listOf(
            module {
                // Receives the same scope as the repository and theme holder, so the sync
                // starter's work runs under that shared SupervisorJob too.
                defineModule(
                    context = context,
                    sdkConfig = sdkConfig,
                    themeFlowProvider = themeFlowProvider,
                    scope = coroutineScope
                )
            }
        )
    )
}

/**
 * Only registers bindings. Singles here are built on first lookup and then reused, while the two
 * push receivers are rebuilt on each lookup.
 */
private fun Module.defineModule(
    context: Context,
    sdkConfig: AppState,
    themeFlowProvider: StateFlowProvider<*>,
    scope: CoroutineScope
) {
    // Bound to the application context rather than the one passed in, so a singleton holding it
    // keeps no shorter-lived context alive.
    single<Context> {
        context.applicationContext
    }

    // Koin keys this binding by class, and type arguments are erased, so any unqualified
    // SharedFlow lookup resolves to this event flow.
    single<SharedFlow<*>> {
        sdkConfig.eventFlow
    }

    single<PermissionManager> {
        PermissionManager.getPermissionManager(applicationContext = context)
    }

    single<StateFlowProvider<*>> {
        themeFlowProvider
    }

    single<NotificationPresenter> {
        NotificationPresenter(
            context = get(),
            emailProvider = get(),
            translations = get()
        )
    }

    // appIsActive is read once, when this single is first resolved, from the SdkStatus bound under
    // the Config name qualifier.
    single<Starter> {
        CalendarSyncStarter(
            context = context,
            eventSessionUpdatesService = get<EventSessionUpdatesService>(),
            appIsActive = get<SdkStatus>(named(Config.name)).appIsActive,
            userConfigUseCase = get<UserConfigUseCase>(),
            coroutineScope = scope,
            backgroundSyncReportUseCase = get<BackgroundAnalyticsSink>(),
        )
    }

    // Built once, so a single eager collection in GlobalScope serves every FCM and HMS receiver
    // lookup.
    single<StateFlow<Boolean>>(named("pushBackgroundSyncEnabled")) {
        // Runs in GlobalScope rather than the shared scope, so cancelling that scope does not stop
        // this collection. Readers see false until the first config arrives.
        get<UserConfigUseCase>().config
            .map {
                // A null config or null featureFlags maps to false. For example, a config whose
                // featureFlags is null gives false rather than an error.
                it?.featureFlags?.isEnableImportCalendarAndroid ?: false
            }
            .stateIn(
                scope = GlobalScope,
                started = SharingStarted.Eagerly,
                initialValue = false
            )
    }

    // A factory, so each lookup builds a new receiver, all sharing the single flow above.
    factory<PushSender>(named(CalendarFcmPushHandler.name)) {
        // The cast needs the Starter singleton to also be a BackgroundSyncHandler. If it is not,
        // this lookup throws ClassCastException.
        PushMessageReceiver(
            pushTokenHandler = get(named(PushTokenFcmHandler.name)),
            backgroundSyncHandler = get<Starter>() as BackgroundSyncHandler,
            notificationDelegate = get<NotificationPresenter>(),
            isBackgroundSyncEnabled = get<StateFlow<Boolean>>(named("pushBackgroundSyncEnabled"))
        )
    }

    // Same as the FCM receiver but with the HMS token handler. Both share the Starter, presenter
    // and flag-flow singletons.
    factory<PushSender>(named(CalendarHmsPushHandler.name)) {
        PushMessageReceiver(
            pushTokenHandler = get(named(PushTokenHmsHandler.name)),
            backgroundSyncHandler = get<Starter>() as BackgroundSyncHandler,
            notificationDelegate = get<NotificationPresenter>(),
            isBackgroundSyncEnabled = get<StateFlow<Boolean>>(named("pushBackgroundSyncEnabled"))
        )
    }
}
