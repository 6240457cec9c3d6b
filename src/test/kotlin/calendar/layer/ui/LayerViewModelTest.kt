/*
 * Tests LayerViewModel, the calendar form's view model, against an in-process HTTP calendar
 * server, a Robolectric SQLite database and Koin. The first test builds the view model by hand: it
 * inserts a layer through LayersRepositoryImpl and opens it for editing. It then changes the name,
 * colour, duration and reminders, confirms the apply-to-events dialog and reads the saved layer
 * back from the server, while analytics calls are logged into one list. The second test builds the
 * view model from the SDK graph through LayerViewModel.create with a signed-in account and the
 * network forced on, and restores those values afterwards. Results are awaited by idling
 * Robolectric's main looper and polling.
 */
package calendar.layer.ui

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.calendar.CreateUserLayer
import app.analytics.calendar.LayerCreationEvents
import app.analytics.calendar.LayerEditEvents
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
import app.database2.DatabaseContext
import app.events.remote.EventNetworkRepository
import app.eventtime.createDependencyFactory
import app.layers.LayersRepository2
import app.layers2.RemoveLayerUseCase
import app.localization.MonthSymbols
import app.translations.fallback
import app.userconfig.UserConfigUseCaseImpl
import app.visibility.EventVisibility
import busy.BusyPolicy
import calendar.event.CalendarEventNotificationOffset
import calendar.event.Duration
import calendar.events.create.EventCreatorApi
import calendar.layer.EventColor
import calendar.layer.UserLayer
import calendar.refresh.EventUpdateSource
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import layers.EditMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import reminder.Reminder
import reminder.ReminderChannel
import report.NotificationsReportUseCase
import standin.calendarapi.CalendarApiServer
import app.di.create
import app.di5.SdkInitializer
import di.DiContainer
import app.model.ConnectionState
import app.model.NetworkState
import app.network2.AppState
import app.session.SessionSource
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import kotlinx.coroutines.flow.first
import layers.flow.ObserveLayersUseCase
import settings.TestSdk

/**
 * Editing a calendar in its full form sheet. The form opens with the layer's settings and
 * default reminders; the name, colour, default duration and reminders edited are saved to the
 * stand-in calendar API, after asking whether the new reminders apply to the existing events.
 */
@RunWith(RobolectricTestRunner::class)
class LayerViewModelTest {

    /**
     * Started per test instance and closed in stop() after each test.
     */
    private val server = CalendarApiServer.start()
    // As the SDK graph decodes (strict: an unknown key in a reply fails it).
    private val json = Json { encodeDefaults = true }
    /**
     * Handed to LayerApi as its checkVPNService; loading does nothing and its state is always
     * true.
     */
    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }
    /**
     * Remote layer calls go to the test server with a fixed token and language, and layer
     * analytics are discarded.
     */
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
     * Joins the local database, opened the way the app opens it, with the remote repository.
     */
    private val layers = LayersRepository2(
        run {
            DatabaseContext.setAppContext(ApplicationProvider.getApplicationContext())
            CalendarRepositoryImpl(CalendarDatabaseCache(DatabaseContext.create { }, false), json)
        },
        remote,
    )
    /**
     * An ordered log of analytics calls, each a method name or a short tag; the first test asserts
     * its exact contents and order.
     */
    private val reported = mutableListOf<String>()

    // The reminder sheet's analytics; only the calls matter here.
    private val notificationsReport = Proxy.newProxyInstance(
        NotificationsReportUseCase::class.java.classLoader,
        arrayOf(NotificationsReportUseCase::class.java),
    ) { _, method, _ -> reported += method.name; null } as NotificationsReportUseCase

    /**
     * Koin's global context must be stopped, or the next test's startKoin fails because Koin is
     * already started.
     */
    @After
    fun stop() {
        stopKoin()
        server.close()
    }

    /**
     * Polls for up to 200 rounds. Each round lets the main looper run 20 ms of posted work, reads
     * the value and returns it as soon as until accepts it; otherwise it sleeps 20 ms for other
     * threads. When the rounds run out it returns the last read without failing, so callers assert
     * on what comes back.
     */
    private fun <T> awaitValue(read: () -> T, until: (T) -> Boolean): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            val value = read()
            if (until(value)) return value
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun editsACalendarAndAppliesItsNewRemindersToItsEvents() {
        // The reminders holder is built by the app's container, as the app builds the sheet.
        val koin = startKoin {
            modules(module {
                // The reminders holder built by the container takes these two bindings: fallback
                // month symbols and the recording report proxy.
                single<MonthSymbols> { MonthSymbols.companion.fallback() }
                single<NotificationsReportUseCase> { notificationsReport }
            })
        }.koin
        // The layer is created on the server and read back by name, so the form opens on the
        // server's copy together with its id.
        val work = runBlocking {
            remote.insert(
                CalendarLayerCreate(
                    name = "Work", color = "#62bb71", busynessStatus = BusyPolicy.FREE,
                    defaultEventVisibility = EventRepeatOption.PARTICIPANTS, defaultEventsDurationMinutes = 30,
                    isDefault = false, notifications = null, notifyAboutEventChanges = null,
                    type = CalendarLayerType.USER, remindUndecided = null, participants = null, feedUrl = null,
                )
            )
            remote.loadAll().single { it.name == "Work" }
        }
        val published = mutableListOf<EventUpdateSource.UpdateReason>()
        // Built with an existing layer, the form opens in UPDATE mode. The creator proxy throws if
        // it is ever called.
        val viewModel = LayerViewModel(
            calendarLayer = work,
            currentAccount = MutableStateFlow(null),
            layerCreateUseCase = Proxy.newProxyInstance(
                EventCreatorApi::class.java.classLoader, arrayOf(EventCreatorApi::class.java),
            ) { _, _, _ -> error("an existing calendar is not created") } as EventCreatorApi,
            layerUpdateUseCase = EventNetworkRepository(remote),
            fetchLayersUseCase = RemoveLayerUseCase(layers),
            updateCalendarEventsService = object : EventUpdateSource {
                override fun publish(reason: EventUpdateSource.UpdateReason) { published += reason }
                override suspend fun handleUpdate(reason: EventUpdateSource.UpdateReason): Any = publish(reason)
                override fun updates(): Flow<EventUpdateSource.Update> = emptyFlow()
            },
            remindersBuilder = koin.createDependencyFactory(),
            editLayerBottomSheetReportUseCase = object : LayerEditEvents {
                override fun onLayerEdited(layer: UserLayer) { reported += "edited ${layer.name}" }
            },
            createLayerBottomSheetReportUseCase = Proxy.newProxyInstance(
                LayerCreationEvents::class.java.classLoader, arrayOf(LayerCreationEvents::class.java),
            ) { _, method, _ -> reported += method.name; null } as LayerCreationEvents,
            layersBottomSheetReportUseCase = object : LayerListEvents {
                override fun onLayersSheetOpened(userLayers: List<UserLayer>) = Unit
                override fun onLayerToggled(isEnabled: Boolean) = Unit
                override fun onNewSheetOpened() { reported += "new" }
                override fun onEditSheetOpened(layer: UserLayer) { reported += "open ${layer.name}" }
            },
            userConfigUseCase = UserConfigUseCaseImpl(MutableStateFlow(null)),
            translationsUseCase = MonthSymbols.companion.fallback(),
        )

        val opened = viewModel.uiStateFlow.value.ui!!
        // The server's #62bb71 comes back as EventColor.GREEN and PARTICIPANTS as
        // VISIBILITY_PARTICIPANTS_ONLY, so the form maps server values into its own types.
        assertEquals(listOf("Work", EditMode.UPDATE, EventColor.GREEN, 30L), listOf(opened.name, opened.editMode, opened.color, opened.defaultEventsDurationMinutes))
        assertEquals(EventVisibility.VISIBILITY_PARTICIPANTS_ONLY, opened.defaultEventVisibility)

        // Names are cut at 50 characters.
        viewModel.setName("Team ".repeat(12))
        // 12 × "Team " is 60 characters, which is cut to 50.
        assertEquals(50, viewModel.uiStateFlow.value.ui!!.name.length)
        viewModel.setName("Team")
        viewModel.setColor(EventColor.RED)
        // Its 60 becomes the saved defaultEventsDurationMinutes checked below, and the call logs
        // onDurationSelected.
        viewModel.setReminderOffset(60)
        viewModel.reminders.addReminder(
            Reminder(ReminderChannel.Mobile, Reminder.Trigger.SimpleTrigger(Reminder.Duration.DurationMinutes(15)))
        )
        // The submit flag updates asynchronously, so it is awaited rather than read once.
        assertTrue(awaitValue({ viewModel.canSubmit.value }) { it })

        // Changed reminders first ask whether to apply them to the calendar's events.
        viewModel.onRemindersChanged()
        assertTrue(awaitValue({ viewModel.uiStateFlow.value.ui!!.showApplyNotificationsToEventsDialog }) { it })
        // Called while the dialog is showing; the form must then reach Finished.
        viewModel.resetAndSave()
        assertTrue(awaitValue({ viewModel.uiStateFlow.value }) { it is LayerUiState.Finished } is LayerUiState.Finished)

        val saved = runBlocking { remote.loadAll() }.single { it.id == work.id }
        // EventColor.RED is stored on the server as #d34c4b.
        assertEquals(listOf("Team", "#d34c4b", 60L), listOf(saved.name, saved.color, saved.defaultEventsDurationMinutes))
        assertEquals(
            listOf(CalendarEventNotificationOffset.Simple(Duration.Minutes(15))),
            saved.notifications?.map { it.offset },
        )
        // The order is: the sheet opening, colour, duration, the added reminder, then the edit on
        // save. The creation proxy also logs into this list, so no creation call may appear.
        assertEquals(
            listOf("open Work", "onColorSelected", "onDurationSelected", "saveEventNotification", "edited Work"),
            reported,
        )
        // Without a signed-in user nothing is refreshed.
        assertEquals(emptyList<EventUpdateSource.UpdateReason>(), published)
    }

    /**
     * A new calendar, with the form's view model as the app builds it from the SDK graph:
     * Create makes the calendar at the stand-in, the form finishes (the sheet closes) and the
     * calendars list shows it.
     */
    @Test
    fun createdCalendarFinishesTheFormAndIsListed() {
        // Starts the SDK graph the app uses, so that LayerViewModel.create can resolve its
        // dependencies.
        TestSdk.start(ApplicationProvider.getApplicationContext())
        // The graph the app's view model factories read (another test may have pointed it elsewhere).
        DiContainer.koinApplication = SdkInitializer.getInstance()
        val sdk = SdkInitializer.getInstance().koin
        val state = sdk.get<AppState>()
        // The graph is shared across tests, so the network and connection state are saved here and
        // restored in finally.
        val before = state.networkStateFlow.value to state.connectionState.value
        state.setNetworkState(NetworkState.WIFI)
        state.setConnectionState(ConnectionState.Active)
        // Signs account 53 in through TestSdk; the session must report this id before the form is
        // built.
        TestSdk.account.value = CalendarAccount("token", CalendarPassportAccount(53L, DateKind.PROD, "Ann", null, null, null, "ann@example.org", false, false))
        try {
            // Waits until the session's user is 53 before the form is created.
            awaitValue({ sdk.get<SessionSource>().sessionStateOf.value }) { it == 53L }
            // Passing null builds the form for a new calendar.
            val viewModel = LayerViewModel.create(null)
            viewModel.setName("Team")
            // The only call after naming; the form is then expected to end in Finished or Error.
            viewModel.onRemindersChanged()

            // Accepting Error as well ends the wait early on failure, and the state is printed in
            // the assertion message.
            val done = awaitValue({ viewModel.uiStateFlow.value }) { it is LayerUiState.Finished || it is LayerUiState.Error }
            assertTrue("$done", done is LayerUiState.Finished)
            assertTrue(runBlocking { sdk.get<ObserveLayersUseCase>().observe().first() }.any { it.name == "Team" })
        } finally {
            // Signs out so that later tests start without an account.
            TestSdk.account.value = null
            state.setNetworkState(before.first)
            state.setConnectionState(before.second)
        }
    }
}
