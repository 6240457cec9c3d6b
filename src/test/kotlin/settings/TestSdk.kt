package settings

import android.content.Context
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.WorkManager
import java.util.concurrent.Executors
import app.analytics4.AnalyticsProvider
import app.calendar5.EventFilter
import app.di.registerDependencies
import app.di5.ServiceLocator
import app.di5.SdkInitializer
import app.network2.AppState
import standin.calendarapi.CalendarApiServer
import standin.push.PushServer
import app.di.connectivity.AppModule2
import app.main.AppInfo
import io.ktor.client.engine.okhttp.OkHttp
import io.appmetrica.analytics.AppMetrica
import org.koin.dsl.module
import calendar.AccountProvider
import calendar.CalendarAccount
import calendar.tap.CalendarTapUserHandler
import calendar2.CalendarTapHandler
import calendar3.NoCalendarCheckVpnService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sdkconfig.SdkConfig
import theme2.ThemeMode
import theme2.ThemeProvider

/**
 * Starts the calendar SDK's dependency graph once, as the app does, with a signed-out host; and
 * the app's own graph, which a test stops with stopKoin.
 */
internal object TestSdk {
    /** The host's signed-in account, none at first; a test that signs in signs out at its end. */
    val account = MutableStateFlow<CalendarAccount?>(null)

    /** The e-mails of the users and meeting rooms whose taps the SDK handed to the host, in order. */
    val hostTaps = mutableListOf<String>()

    /** The names of the events the analytics stand-in is told from now on, as the returned function reads them. */
    fun analyticsSince(): () -> List<String> {
        val from = AppMetrica.getReported().size
        return { AppMetrica.getReported().drop(from).map { it.name } }
    }

    /** The push stand-in the SDK's config points at, started with the SDK. */
    var pushServer: PushServer? = null
        private set

    fun startApp(context: Context, accounts: api.query.AccountProvider) {
        start(context)
        AppModule2.start(AppInfo(), accounts, OkHttp.create(), listOf(module { single<Context> { context } }))
    }

    fun start(context: Context) {
        if (SdkInitializer.isInitialized()) return
        // The SDK reads the API address once, as it starts: a stand-in answers there from then on.
        if (System.getProperty(CalendarApiServer.URL_SETTING) == null) CalendarApiServer.start()
        if (System.getProperty(PushServer.ADDRESS_SETTING) == null) pushServer = PushServer.start(PushStandInTrust.certificate())
        // The SDK's sync starter cancels its worker through WorkManager as it starts.
        if (!WorkManager.isInitialized()) {
            val background = Executors.newSingleThreadExecutor()
            WorkManager.initialize(context, Configuration.Builder().setExecutor(background).setTaskExecutor(background).build())
        }
        // Robolectric's device has no id; the push client's module reads it.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "settings-test-device")
        ServiceLocator.registerDependencies(
            context = context,
            sdkConfig = SdkConfig(context, "token"),
            accountProvider = object : AccountProvider {
                override val validatedDataState: StateFlow<CalendarAccount?> = account
                override suspend fun loadSession(uid: Long): Any? = null
                // The host gives back the page's address with its session; here it has none to add.
                override suspend fun register(uid: Long, email: String, password: String): Any? = email
                override fun refresh() = Unit
                override fun findEmail(uid: Long): String? = null
            },
            // The host's analytics reports to the AppMetrica stand-in, as the app's does.
            analyticsProvider = object : AnalyticsProvider {
                override fun logEvent(name: String, params: Map<String, Any?>) = AppMetrica.reportEvent(name, params)
                override fun logError(name: String, message: String?, throwable: Throwable?) = Unit
            },
            themeProvider = object : ThemeProvider {
                override fun getState(): StateFlow<*> = MutableStateFlow(ThemeMode.LIGHT)
            },
            calendarSendEmailHandler = EventFilter { false },
            calendarTapUserHandler = object : CalendarTapUserHandler {
                override fun handle(params: calendar.tap.EventListItems) = false.also { hostTaps += params.email }
            },
            calendarTapMeetingRoomHandler = object : CalendarTapHandler {
                override fun handleTap(params: calendar2.CalendarTapParams) = false.also { hostTaps += params.email }
            },
            // The host's VPN check is the one the app gets (CalendarConfig's default: no VPN to wait for).
            calendarCheckVPNService = NoCalendarCheckVpnService(),
        )
    }

    /**
     * The stand-in the started SDK graph talks to (the graph keeps the address it was started
     * with); started again on that port when the test that owned it has closed it.
     */
    fun apiServer(): CalendarApiServer {
        val root = SdkInitializer.getInstance().koin.get<AppState>().network.defaultModelsUrl
            .removeSuffix(CalendarApiServer.MODELS_PATH)
        CalendarApiServer.at(root)?.takeIf { it.isOpen }?.let { return it }
        return CalendarApiServer.start(java.net.URI(root).port).also { restarted = it }
    }

    /** The server [apiServer] last started again; the test that asked for it closes it. */
    var restarted: CalendarApiServer? = null
}
