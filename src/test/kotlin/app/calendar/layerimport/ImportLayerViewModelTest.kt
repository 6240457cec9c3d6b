/*
 * Drives ImportLayerViewModel through imports from a file and from a link. Two tests build the
 * model by hand over a local database cache and layer repositories that call a CalendarApiServer,
 * with Koin holding only month symbols and a reminders use case whose methods all return null. The
 * third test starts the test SDK, builds the model from the app's graph, serves an ICS over a
 * loopback HttpServer, and checks the server's events and the local event store. Analytics event
 * names are appended to sent, and the model's one-shot events are collected into lists that the
 * tests poll. stop() runs after every test and resets Koin, WorkManager and the server.
 */
package app.calendar.layerimport

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.analytics.calendar.ImportAnalytics
import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.calendar.data.CalendarDatabaseCache
import app.calendar.data.CalendarRepositoryImpl
import app.calendar.importer.CalendarFileImportUseCase
import app.calendar.importer.CalendarUrlImportUseCase
import app.calendar.importer2.ImportCalendarLayerNetworkProvider
import app.calendar.importer2.LayerApi
import app.calendar.importer2.LayersRepositoryImpl
import app.di.createLayerModel
import app.di5.SdkInitializer
import app.layers.LayersRepository
import app.session.SessionSource
import androidx.work.impl.WorkManagerImpl
import app.calendar.data.EventDatabase
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import calendar.event.CalendarEvent
import calendar.refresh.DefaultStatusRefresher
import com.sun.net.httpserver.HttpServer
import di.DiContainer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import settings.TestSdk
import standin.calendarapi.Answer
import app.database2.DatabaseContext
import app.eventtime.createDependencyFactory
import app.layers.LayersRepository2
import app.localization.MonthSymbols
import app.mapcall.MapSink
import app.strings.LayersText
import app.translations.fallback
import busy.BusyPolicy
import calendar.layer.EventColor
import importer.ImportLayersRepository
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import report.NotificationsReportUseCase
import standin.calendarapi.CalendarApiServer

/**
 * Importing a calendar from an ICS file or a link into a new calendar through the import
 * sheet's view model; the imported calendar is saved to the user's calendars.
 */
@RunWith(RobolectricTestRunner::class)
class ImportLayerViewModelTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Started per test instance and closed in stop().
     */
    private val server = CalendarApiServer.start()
    /**
     * ignoreUnknownKeys lets answers carry fields the models don't declare.
     */
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }
    /**
     * A single installer shared by both LayerApi factories below, with a fixed language and token.
     */
    private val plugins = HttpClientPlugins.createAuthorizedInstaller(
        isDebug = false, json = json, languageProvider = { "en" }, tokenProvider = { "token" },
        retryTokenCommand = {}, listener = ResultListener { },
    )
    /**
     * Joins the local calendar store with the server-backed layer repository. The file test reads
     * the saved calendar back through it for uid 1.
     */
    private val layers = LayersRepository2(
        run {
            // The app context is set before create builds the database cache.
            DatabaseContext.setAppContext(ApplicationProvider.getApplicationContext())
            CalendarRepositoryImpl(CalendarDatabaseCache(DatabaseContext.create { }, false), json)
        },
        LayersRepositoryImpl(
            api = { LayerApi(server.baseUrl, null, plugins::install, noVpn) },
            json = json,
            getLayersAnalyticsUseCase = { },
        ),
    )
    /**
     * Import requests go to the server's /api/import path instead of baseUrl.
     */
    private val importer = ImportLayersRepository(
        ImportCalendarLayerNetworkProvider(
            api = { LayerApi("${server.rootUrl}/api/import", null, plugins::install, noVpn) },
            json = json,
        )
    )
    /**
     * The account the import use cases save under, read as 1 by the file test.
     */
    private val uid = MutableStateFlow(1L)
    /**
     * Analytics event names in the order the model sent them.
     */
    private val sent = mutableListOf<String>()

    @After
    fun stop() {
        stopKoin()
        // Clearing the delegate keeps a WorkManager set up during one test from being seen by the
        // next.
        WorkManagerImpl.setDelegate(null)
        server.close()
    }

    /**
     * Polls like a plain loop, but idleFor also moves the main looper's clock 20 ms each round, so
     * delayed tasks come due. After 200 rounds it returns one more read without failing.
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

    private fun createViewModel(source: CalendarSource): ImportLayerViewModel {
        // Every method of this proxy returns null, so reminder reports do nothing.
        val reminders = Proxy.newProxyInstance(
            NotificationsReportUseCase::class.java.classLoader, arrayOf(NotificationsReportUseCase::class.java),
        ) { _, _, _ -> null } as NotificationsReportUseCase
        // startKoin fails while Koin is already running, so each test calls this at most once and
        // stop() stops Koin afterwards.
        val koin = startKoin {
            modules(module {
                single<MonthSymbols> { MonthSymbols.companion.fallback() }
                single<NotificationsReportUseCase> { reminders }
            })
        }.koin
        // remindersBuilder is resolved from the Koin just started, and the status refresher runs
        // on GlobalScope.
        return ImportLayerViewModel(
            calendarSource = source,
            fileImportUseCase = CalendarFileImportUseCase(importer, layers, uid),
            urlImportUseCase = CalendarUrlImportUseCase(importer, layers, uid),
            importEvents = ImportAnalytics(object : MapSink {
                override fun send(event: String, map: Map<String, Any?>?) { sent += event }
            }),
            translationsUseCase = MonthSymbols.companion.fallback(),
            remindersBuilder = koin.createDependencyFactory(),
            updateCalendarEventsService = DefaultStatusRefresher(GlobalScope),
        )
    }

    @Test
    fun importsAnIcsFileIntoANewCalendar() {
        // A one-event ICS in a temporary folder that the rule deletes after the test.
        val ics = folder.newFile("team.ics").apply {
            writeText(
                "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nBEGIN:VEVENT\r\nUID:a1@example\r\n" +
                    "DTSTART:20250310T090000Z\r\nDTEND:20250310T100000Z\r\nSUMMARY:Planning\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n"
            )
        }
        val viewModel = createViewModel(CalendarSource.GOOGLE)
        val events = mutableListOf<ImportEvent>()
        // Collection runs on the model's scope, which dispatches on Main, so it only moves on
        // while awaitValue idles the main looper.
        viewModel.viewModelScope.launch { viewModel.eventFlow.collect { events += it } }

        viewModel.onCalendarNameChange("Team")
        viewModel.onColorChange(EventColor.PINK)
        viewModel.onAvailabilityChange(BusynessStatusUi.NONE)
        // Name, colour and availability are not enough on their own: a file still has to be
        // chosen.
        assertEquals(false, viewModel.state.value.isReadyToImport)
        viewModel.onChooseFileClick()
        // Once a file is selected, the model is ready to import.
        viewModel.onFileSelected(ics.absolutePath, ics.name)
        assertTrue(viewModel.state.value.isReadyToImport)
        viewModel.onImportClick()

        // A finished import emits a single NavigateToCalendar.
        assertEquals(listOf(ImportEvent.NavigateToCalendar), awaitValue({ events.toList() }) { it.isNotEmpty() })
        // Reads uid 1's layers from the local repository, where the import saved Team.
        val saved = runBlocking { layers.observeLayers(1L).first() }.single { it.name == "Team" }
        // The pink choice is stored as that colour string, and availability NONE as
        // BusyPolicy.FREE.
        assertEquals(listOf("#da78b8", BusyPolicy.FREE), listOf(saved.color, saved.busynessStatus))
        assertEquals(false, viewModel.state.value.isLoading)
        // Sent in this order: the screen opening, the file chooser, the chosen file, then the
        // import starting and completing.
        assertEquals(
            listOf(
                "import_calendar_screen_view", "file_selection_initiated", "file_selected",
                "import_process_started", "import_process_completed",
            ),
            sent,
        )
    }

    /**
     * As the import sheet builds its model from the app's graph: a link to an ICS of two events
     * served on this machine, then a chosen file, each give a new calendar holding the two events;
     * the first import syncs them into the store the calendar tab reads, the app never left.
     */
    @Test
    fun importsALinkAndAFileThroughTheAppsGraph() {
        // Starts the app's SDK and points DiContainer at its Koin, so that createLayerModel
        // resolves its dependencies from the app's graph.
        TestSdk.start(ApplicationProvider.getApplicationContext<Application>())
        val sdk = SdkInitializer.getInstance()
        DiContainer.koinApplication = sdk
        // Signs in as account 7. The session has to report 7 before anything is imported.
        TestSdk.account.value = CalendarAccount("token", CalendarPassportAccount(7, DateKind.PROD, "Ann", null, null, null, "ann@example.org", false, false))
        // Today and tomorrow: the weeks a sync fetches are those around the selected day.
        val (today, tomorrow) = java.time.LocalDate.now(java.time.ZoneOffset.UTC).let { listOf(it, it.plusDays(1)) }.map { it.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) }
        // Two events without DTEND or UID, today at 09:00 and tomorrow at 14:00 UTC, with dates in
        // basic ISO form such as 20250310.
        val ics = folder.newFile("home.ics").apply {
            writeText(
                "BEGIN:VCALENDAR\r\nBEGIN:VEVENT\r\nDTSTART:${today}T090000Z\r\nSUMMARY:Planning\r\nEND:VEVENT\r\n" +
                    "BEGIN:VEVENT\r\nDTSTART:${tomorrow}T140000Z\r\nSUMMARY:Review\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n"
            )
        }
        // Listens on the loopback address at a free port. A length of 0 in sendResponseHeaders
        // makes the ICS body go out chunked.
        val web = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/team.ics") { it.sendResponseHeaders(200, 0); it.responseBody.use { body -> body.write(ics.readBytes()) } }
            start()
        }
        try {
            // Waits until the session holds account 7.
            awaitValue({ sdk.koin.get<SessionSource>().sessionStateOf.value }) { it == 7L }
            // The sign-in's own sync, and an update another test published, each hold off the import's sync for 6 s at most.
            Thread.sleep(6_600)
            // Team is imported by link first, then Home by file. Each pass checks the events of
            // its own calendar.
            for (name in listOf("Team", "Home")) {
                // Built through the graph's createLayerModel with source OTHER.
                val viewModel = ImportLayerViewModel.createLayerModel(CalendarSource.OTHER)
                viewModel.onCalendarNameChange(name)
                if (name == "Team") {
                    viewModel.onImportMethodChange(ImportMethod.BY_LINK)
                    // The URL uses the port the loopback server was actually given.
                    viewModel.onUrlChange("http://127.0.0.1:${web.address.port}/team.ics")
                } else viewModel.onFileSelected(ics.absolutePath, ics.name)
                viewModel.onImportClick()
                // Polls until account 7 has a calendar with this name. If it never appears, layer
                // is null, no event matches, and the assertion below fails.
                val layer = awaitValue({ runBlocking { sdk.koin.get<LayersRepository>().observeLayers(7L).first() }.find { it.name == name } }) { it != null }
                // Calls get-events on the server's store directly. The cast throws unless the
                // answer is Ok.
                val events = (TestSdk.apiServer().store.call("get-events", buildJsonObject { }) as Answer.Ok).data.jsonObject.getValue("events").jsonArray
                // Only events in this calendar count, so Team's events don't enter Home's check.
                assertEquals(
                    listOf("Planning", "Review"),
                    events.map { it.jsonObject }.filter { it["layerId"]?.jsonPrimitive?.long == layer?.id }.map { it.getValue("name").jsonPrimitive.content },
                )
                // A second update within the refresher's window of 6 s is dropped, so the first import's alone is checked.
                if (name == "Team") {
                    // Reads account 7's events in every sync status from the local database and
                    // keeps those in this calendar.
                    val stored = { runBlocking { sdk.koin.get<EventDatabase>().observeEvents(7L, true, CalendarEvent.SyncStatus.entries).first() }.filter { it.layerId == layer?.id } }
                    // Names are sorted because the database order is not part of the check.
                    assertEquals(listOf("Planning", "Review"), awaitValue(stored) { it.size == 2 }.mapNotNull { it.name }.sorted())
                }
            }
        } finally {
            // Runs even when an assertion fails, stopping the web server and signing the account
            // out.
            web.stop(0)
            TestSdk.account.value = null
        }
    }

    @Test
    fun aBadLinkShowsItsErrorAndClosingWithInputAsksFirst() {
        // Records the file method's instructions so they can be compared after switching to the
        // link method.
        val viewModel = createViewModel(CalendarSource.OTHER)
        val events = mutableListOf<ImportEvent>()
        viewModel.viewModelScope.launch { viewModel.eventFlow.collect { events += it } }
        val fileInstructions = viewModel.state.value.instructionText

        viewModel.onImportMethodChange(ImportMethod.BY_LINK)
        assertTrue(viewModel.state.value.instructionText != fileInstructions)
        // With an ftp link, the import fails and the URL field shows the localized error text.
        viewModel.onUrlChange("ftp://example.org/team.ics")
        viewModel.onImportClick()

        // Waits for loading to end before reading the error.
        val failed = awaitValue({ viewModel.state.value }) { !it.isLoading }
        assertEquals(
            MonthSymbols.companion.fallback().getSymbol(LayersText.ImportLayerUrlError),
            failed.calendarUrlState.errorMessage,
        )
        // The failure is the last analytics event sent.
        assertEquals("import_process_failed", sent.last())

        // Closing with input entered asks first. Dismissing the question hides the dialog, and
        // confirming emits Close.
        viewModel.onCloseClick()
        assertTrue(viewModel.state.value.showCancelAlertDialog)
        viewModel.onDismissCancel()
        assertEquals(false, viewModel.state.value.showCancelAlertDialog)
        viewModel.onCloseClick()
        viewModel.onDismissConfirm()
        assertEquals(listOf(ImportEvent.Close), awaitValue({ events.toList() }) { it.isNotEmpty() })
    }
}
