/*
 * Drives LayersViewModel3 against a local calendar API server that each test instance starts.
 * Layers are created over HTTP through LayersRepositoryImpl, pulled into a Robolectric database by
 * RemoveLayerUseCase.fetch, and then observed by the view model through LayersFlowProvider. The
 * fakes for the sheet opener, the analytics listener and the toast service append to the shared
 * lists reported and toasts, so the test can check the order of side effects. Loading runs
 * asynchronously, so each read of view-model state goes through awaitValue, which pumps the paused
 * main looper between polls.
 */
package layers

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.calendar.LayerListEvents
import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.calendar.data.CalendarDatabaseCache
import app.calendar.data.CalendarRepositoryImpl
import app.calendar.importer2.LayerApi
import app.calendar.importer2.LayersRepositoryImpl
import app.calendar.layer.CalendarLayerCreate
import app.calendar.layer.CalendarLayerType
import app.calendar.layer.EventRepeatOption
import app.calendar4.NetworkListener
import app.calendar4.NetworkType
import app.calendar4.ToastContent
import app.database2.DatabaseContext
import app.layers.LayersRepository2
import app.layers2.RemoveLayerUseCase
import app.localization.MonthSymbols
import app.network.sync.NetworkSyncAdapter
import app.translations.fallback
import app.userconfig.UserConfigUseCaseImpl
import busy.BusyPolicy
import calendar.event.CalendarEventNotification
import calendar.event.CalendarEventNotificationOffset
import calendar.event.Duration
import calendar.layer.UserLayer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import layers.api.OpenLayersBottomSheetUseCase
import layers.flow.LayersFlowProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quanotor.QuanoTor
import standin.calendarapi.CalendarApiServer

/**
 * The calendars (layers) sheet. Its view model lists the user's calendars as the app keeps
 * them (the stand-in calendar API's layers, refreshed into the local database), with their default
 * reminders spelled out, and turns a calendar's visibility off through the API.
 */
@RunWith(RobolectricTestRunner::class)
class LayersViewModel3Test {

    /**
     * Its baseUrl feeds the LayerApi, and stop closes it after the test.
     */
    private val server = CalendarApiServer.start()
    /**
     * ignoreUnknownKeys lets responses carry fields the models don't declare, and encodeDefaults
     * writes default-valued properties into request bodies.
     */
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }

    // As the app's DI builds them: the layer API over the shared plugins, the user's database, and
    // the repository, flow and use cases over both.
    private val remote = LayersRepositoryImpl(
        api = {
            LayerApi(
                baseUrl = server.baseUrl,
                engine = null,
                configure = HttpClientPlugins.createAuthorizedInstaller(
                    isDebug = false,
                    json = json,
                    languageProvider = { "en" },
                    tokenProvider = { "token" },
                    retryTokenCommand = {},
                    listener = ResultListener { },
                )::install,
                checkVPNService = noVpn,
            )
        },
        json = json,
        getLayersAnalyticsUseCase = { },
    )
    /**
     * Local cache plus remote; inside the run block the app context is set before
     * DatabaseContext.create is called, and that order is kept.
     */
    private val layers = LayersRepository2(
        run {
            // Must run before create on the next line, so the database is built with the
            // Robolectric application context.
            DatabaseContext.setAppContext(ApplicationProvider.getApplicationContext())
            CalendarRepositoryImpl(CalendarDatabaseCache(DatabaseContext.create { }, false), json)
        },
        remote,
    )
    /**
     * User id 1 is shared by the view model and LayersFlowProvider, and it is the same id the test
     * fetches layers for.
     */
    private val uid = MutableStateFlow(1L)
    /**
     * Mutable so the test can switch to NOT_CONNECTED before requestImport.
     */
    private val network = MutableStateFlow(NetworkType.WIFI)
    /**
     * Every toast the view model shows, in order.
     */
    private val toasts = mutableListOf<ToastContent>()
    /**
     * Shared log of side effects in call order: the string "opened" from the sheet opener, a list
     * of layer names from onLayersSheetOpened, and Booleans from onLayerToggled.
     */
    private val reported = mutableListOf<Any>()

    /**
     * Builds a fresh view model on each call; fetchLayersUseCase and the flow provider both sit on
     * the same layers repository, so a refresh after toggling shows up in viewModel.layers.
     */
    private fun viewModel() = LayersViewModel3(
        toggleLayerUseCase = NetworkSyncAdapter(remote),
        uid = uid,
        fetchLayersUseCase = RemoveLayerUseCase(layers),
        userConfigUseCase = UserConfigUseCaseImpl(MutableStateFlow(null)),
        translationsUseCase = MonthSymbols.companion.fallback(),
        observeLayersUseCase = LayersFlowProvider(layers, uid),
        openLayersBottomSheetUseCase = object : OpenLayersBottomSheetUseCase {
            override fun openBottomSheet() { reported += "opened" }
        },
        networkState = network,
        layersBottomSheetReportUseCase = object : LayerListEvents {
            // Records names only, so the assertion can compare against a List<String>.
            override fun onLayersSheetOpened(userLayers: List<UserLayer>) { reported.add(userLayers.map { it.name }) }
            override fun onLayerToggled(isEnabled: Boolean) { reported += isEnabled }
            override fun onNewSheetOpened() = Unit
            override fun onEditSheetOpened(layer: UserLayer) = Unit
        },
        toastService = NetworkListener { toasts += it },
    )

    @After
    fun stop() = server.close()

    /**
     * Polls read up to 200 times. Each round advances the paused main looper by 60 ms and then
     * sleeps 20 ms of real time for background work. It returns the first value that passes until,
     * or the last read if none does, so a timeout surfaces as a failed assertion rather than an
     * exception; the real wait is roughly 200 × 20 ms = 4 s at most.
     */
    private fun <T> awaitValue(read: () -> T, until: (T) -> Boolean): T {
        repeat(200) {
            // The main looper is paused, so work posted to it runs only when idled here.
            shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.MILLISECONDS)
            val value = read()
            if (until(value)) return value
            Thread.sleep(20)
        }
        // On timeout, hand back the current value so the caller's assertEquals reports the
        // mismatch.
        return read()
    }

    @Test
    fun listsCalendarsWithRemindersAndTurnsOneOff() {
        // Seeding happens before the view model exists, so its first load already sees the
        // server's layers.
        runBlocking {
            // Creates the Work layer on the server with one e-mail reminder, one hour before.
            remote.insert(
                CalendarLayerCreate(
                    name = "Work", color = "#62bb71", busynessStatus = BusyPolicy.BUSY_ALWAYS,
                    defaultEventVisibility = EventRepeatOption.PARTICIPANTS, defaultEventsDurationMinutes = 30,
                    isDefault = false, notifyAboutEventChanges = null, type = CalendarLayerType.USER,
                    remindUndecided = null, participants = null, feedUrl = null,
                    notifications = listOf(
                        CalendarEventNotification(
                            QuanoTor.Value(CalendarEventNotification.Type.EMAIL, "email"),
                            CalendarEventNotificationOffset.Simple(Duration.Hours(1)),
                        )
                    ),
                )
            )
            // Pulls user 1's layers from the server into the local database that the view model
            // observes.
            RemoveLayerUseCase(layers).fetch(1L)
        }
        val viewModel = viewModel()

        // Two layers: Main, which is already on the server since only Work was inserted, and Work.
        val listed = awaitValue({ viewModel.layers.value }) { it.size == 2 }
        assertEquals(listOf("Main", "Work"), listed.map { it.name })
        val work = listed.single { it.name == "Work" }
        // The one-hour e-mail reminder becomes a single label: the hours key and the e-mail
        // channel key joined by a comma, as the fallback translations render them.
        assertEquals(
            listOf("reminders:remind_in_hours, reminders:reminder_channel_email"),
            work.notifications.map { it.label },
        )
        // Order matters: the opener runs before onLayersSheetOpened reports the names.
        assertEquals(listOf("opened", listOf("Main", "Work")), reported)

        // Turning the calendar off goes to the API, then the list is refreshed from it.
        viewModel.setLayerEnabled(work.id, false)
        // Waits until any layer reads as off, which happens only after the API call and the
        // refresh.
        val off = awaitValue({ viewModel.layers.value }) { list -> list.any { !it.isToggledOn } }
        // Only Work, second in order, is off; Main stays on.
        assertEquals(listOf(true, false), off.map { it.isToggledOn })
        assertEquals(false, reported.last())

        // Offline, importing a calendar is refused with a warning instead of opening the sheet.
        network.value = NetworkType.NOT_CONNECTED
        // With the network state set to NOT_CONNECTED, this call produces a toast.
        viewModel.requestImport()
        // toasts.size is polled because the toast can arrive on the main looper.
        awaitValue({ toasts.size }) { it == 1 }
        // single also checks that exactly one toast was shown.
        assertEquals(ToastContent.ToastVariant.DANGER, toasts.single().variant)
    }
}
