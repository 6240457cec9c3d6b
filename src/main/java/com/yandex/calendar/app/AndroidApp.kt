/*
 * Sets up the app when it starts, doing almost all of the work in the main process only. There it
 * plants the log trees, registers the process lifecycle observer, declares the dependency module
 * and stores its config, activates analytics, reports the start, and sets up the environment and
 * the theme. It then calls load, starts refreshing the meeting-queue widgets on every event, and
 * launches service setup in the background. Service setup waits for the user config when someone
 * is signed in, then uses the mobile observability flag to choose the SDK modules, the debug mode
 * and the tracker.
 */
package com.yandex.calendar.app

import android.app.Application
import android.content.pm.ApplicationInfo
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.Analytics
import app.analytics.uid.StartupTracker
import app.config3.ConfigHolder
import app.di.connectivity.ConnectivityScope as AppModule
import app.di.config
import app.di.passportAccountProvider
import app.di.themeSource
import app.di5.load
import app.di5.SdkInitializer
import app.diagnostics.LogBridge
import app.engine.SdkFacade
import app.events.EventSource
import app.filter.AndroidPersistenceInit
import app.main.AnalyticsTracker
import app.account.PassportSdk
import app.main.AppInfo
import app.main.AppLifecycleObserver
import app.main.ProfileStore
import app.main.ThemeHolder
import app.observability.MobileObservability
import app.observability3.ObservabilityReporter
import app.session.SessionRepository
import app.di.declareModule
import app.theme3.CalendarConfig
import app.theme3.ThemeController
import app.userconfig.UserConfigUseCase
import analytics4.AppMetricaWrapper
import analytics.Analytics as ProductAnalytics
import androidx.glance.appwidget.GlanceAppWidgetManager
import environment.EnvironmentHolder
import links.ContextInfoProvider
import links.isMainProcess
import logging.FileTree
import logging.LogDispatcher
import logging.LogcatTree
import okio.Path.Companion.toPath
import observability.sync.AccountListProvider
import observability.sync.AnalyticsTrackerWrapper
import observability.sync.ObservabilityManager
import widgets.meetingqueue.MeetingQueueSmallWidget
import org.koin.java.KoinJavaComponent.get
import org.koin.java.KoinJavaComponent.inject
import com.yandex.passport.api.PassportApi
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

class AndroidApp : Application() {
    // Both delegates resolve lazily; in onCreate they are first read only after declareModule has
    // run.
    private val provider: SessionRepository by inject(SessionRepository::class.java)
    private val store: Analytics by inject(Analytics::class.java)
    // Main-dispatched scope with a SupervisorJob, so a failing child does not cancel its siblings;
    // initializeServices moves its own work onto Default.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()

        // Other processes of the app skip all setup below; only passportApi is still created in
        // them.
        val mainProcess = isMainProcess()
        val passportApi = PassportSdk.getClient(this)

        if (mainProcess) {
            // The app's log goes to files in the observability folder, whose archive a log request
            // uploads, and in a debug build to logcat too.
            LogDispatcher.plant(FileTree(ObservabilityReporter(this).getObservabilityPath().toPath()))
            if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) LogDispatcher.plant(LogcatTree())

            val lifecycle = ProcessLifecycleOwner.get().lifecycle
            lifecycle.addObserver(AppLifecycleObserver())

            // Runs before ConfigHolder.init, the startup report and the theme setup, which read
            // AppModule values or injected dependencies.
            AppModule.declareModule(
                context = this,
                appConfig = AppInfo(),
                kPassportApi = passportApi
            )
            ConfigHolder.init(AppModule.config)
            AppMetricaWrapper.activate(this, "YOUR_APPMETRICA_API_KEY")
            // The start is reported once, with the platform and the current uid's params.
            StartupTracker(get(ProductAnalytics::class.java), provider.getSessionState()).logStartup()
            EnvironmentHolder.initialize(
                context = this,
                hostEnvInfoProvider = ContextInfoProvider(this)
            )

            // A separate Default-dispatched scope for the profile store and the theme holder, with
            // no link to scope.
            val materialScope = CoroutineScope(Dispatchers.Default)
            ThemeController.COMPANION.create().bind(
                CalendarConfig(
                    context = this,
                    lifecycle = lifecycle,
                    accountProvider = ProfileStore(provider, materialScope),
                    analyticsProvider = AnalyticsTracker(store),
                    themeProvider = ThemeHolder(AppModule.themeSource, materialScope),
                    embeddingMode = "Standalone",
                )
            )

            // observeStateChanges and initializeServices both resolve from SdkInitializer's
            // container, so they run only after load.
            load()
            observeStateChanges()

            initializeServices(passportApi)
        }
    }

    private fun observeStateChanges() {
        // Resolved at once, so EventSource has to be declared in SdkInitializer's container by
        // this point.
        val eventSource = SdkInitializer.getInstance().koin.get<EventSource>()

        // Refreshes every placed widget whenever the event source emits.
        eventSource.events
            .onEach {
                // Widget ids are fetched again for each event, so widgets placed later are
                // included; when none are placed the loop does nothing.
                val widgetIds = GlanceAppWidgetManager(this)
                    .getGlanceIds(MeetingQueueSmallWidget::class.java)

                for (widgetId in widgetIds) {
                    MeetingQueueSmallWidget.update(this, widgetId)
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(GlobalScope)
    }

    private fun initializeServices(passportApi: PassportApi) {
        // Resolved before launching, so a missing binding throws right away inside onCreate.
        val configUseCase = SdkInitializer.getInstance().koin.get<UserConfigUseCase>()

        scope.launch(Dispatchers.Default) {
            // For a signed-in user the flag is read once the user config has come, as the splash
            // screen waits for it; a signed-out start has no config to wait for.
            if (AppModule.passportAccountProvider.awaitFirstState().currentAccountOrNull?.passport?.uid != null) {
                // Suspends until config holds a non-null value; if none ever arrives, nothing
                // after this line runs.
                configUseCase.config.first { it != null }
            }
            // A null config, feature flags or flag value all count as false. For example, a
            // signed-out start with no config leaves mobile observability off.
            val mobileObservabilityEnabled = withContext(Dispatchers.IO) {
                configUseCase.config.value?.featureFlags?.isEnableMobileObservabilityAndroid == true
            }

            // Persistence setup is always included; MobileObservability is added only when the
            // flag is on.
            val targetServices = buildList {
                add(AndroidPersistenceInit(LogBridge()))
                if (mobileObservabilityEnabled) {
                    add(MobileObservability)
                }
            }

            // The same flag also turns on the SDK's debug mode.
            SdkFacade.initialize(
                context = this@AndroidApp,
                modules = targetServices,
                hostAppDataProvider = AccountListProvider(),
                debug = mobileObservabilityEnabled,
            )

            // The tracker follows the chosen modules: ObservabilityManager when mobile
            // observability is on, AnalyticsTrackerWrapper otherwise.
            val tracker = when (mobileObservabilityEnabled) {
                true -> ObservabilityManager(this@AndroidApp, passportApi)
                false -> AnalyticsTrackerWrapper
            }

            tracker.init()
        }
    }
}
