package app.calendar.screen

import android.app.Application
import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import app.calendar.di.calendarTabModule
import app.design.compose.DesignSystem
import app.di5.SdkInitializer
import app.model.ConnectionState
import app.model.NetworkState
import app.network2.AppState
import app.session.SessionSource
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import calendar.eventsync.EventSessionUpdatesService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import settings.TestSdk
import java.io.File

/**
 * What the calendar tab's screen tests share: a compose host, the calendar SDK started as the host
 * app starts it ([signIn] signs its user in), the tab's own graph ([startTab]) and the tab itself
 * ([showTab]); after the test the tab's graph is stopped and the user signed out.
 */
class CalendarTabRule : TestRule {
    val compose = createComposeRule()
    val context: Context get() = ApplicationProvider.getApplicationContext()

    private lateinit var networkBefore: NetworkState
    private lateinit var connectionBefore: ConnectionState

    private val host = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            TestSdk.start(app)
            val state = SdkInitializer.getInstance().koin.get<AppState>()
            networkBefore = state.networkStateFlow.value
            connectionBefore = state.connectionState.value
        }

        override fun after() {
            stopKoin()
            // The SDK graph outlives the test: left online, it would sync (and send the drafts of)
            // the next test's user while that test reads them.
            SdkInitializer.getInstance().koin.get<AppState>().run { setNetworkState(networkBefore); setConnectionState(connectionBefore) }
            TestSdk.account.value = null
            TestSdk.restarted?.close()
            TestSdk.restarted = null
        }
    }

    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(host).around(compose).apply(base, description)

    /**
     * Signs the host's user in on a device that is online, with the app in the foreground (an
     * earlier test may have left it paused, and the SDK syncs only for an active app), and waits
     * for the SDK's session, then for a sync of its events: the sync that the session starts is
     * dropped while one that an earlier test started still runs (EventSyncManager).
     */
    fun signIn() {
        SdkInitializer.getInstance().koin.get<AppState>().setNetworkState(NetworkState.WIFI)
        SdkInitializer.getInstance().koin.get<AppState>().setConnectionState(ConnectionState.Active)
        TestSdk.account.value = CalendarAccount("token-42", CalendarPassportAccount(UID, DateKind.PROD, "Ann", "Lee", "Ann Lee", null, "ann@example.org", false, false))
        compose.waitUntil(30_000) { SdkInitializer.getInstance().koin.get<SessionSource>().sessionStateOf.value == UID }
        val sync = CoroutineScope(Dispatchers.IO).launch { SdkInitializer.getInstance().koin.get<EventSessionUpdatesService>().manualSync() }
        compose.waitUntil(30_000) { sync.isCompleted }
    }

    /**
     * Starts the tab's graph (its services are the SDK graph's, as calendarTabModule binds them)
     * with the app's own bindings that the tab's screens read (di.AppModule: the reminder list's
     * report) and [extra] bindings. The view mode is kept in its own settings file [store], not in the
     * SDK's store that the process's tests share, so each test starts in the default mode.
     */
    fun startTab(store: String, extra: Module = module {}) {
        val preferences = PreferenceDataStoreFactory.create { File(context.filesDir, "$store.preferences_pb") }
        startKoin {
            modules(
                calendarTabModule,
                di.AppModule.createModule(),
                module {
                    single<Context> { context }
                    single<DataStore<Preferences>> { preferences }
                },
                extra,
            )
        }
    }

    fun showTab() = compose.setContent { DesignSystem.theme(isDark = false) { AppCalendarScreen(emptyFlow()) } }

    companion object {
        const val UID = 42L
    }
}
