/*
 * Runs the calendar tab's SearchViewModel and SearchScreen against an HTTP calendar API server
 * created for each test instance and seeded with two events through EventsClient in setUp. Before
 * each test, a Koin context starts with calendarTabModule plus definitions for search, month
 * names, layers, network toasts, marks and user config; tearDown stops Koin, closes the server and
 * restores the default zone. Queries travel from the view model through the EventSearchRepository
 * object into EventRepositoryImpl.loadEventsByName and the same client. Results arrive
 * asynchronously, so awaitValue polls the view model's state while draining the main looper.
 */
package app.period

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.design.compose.DesignSystem
import app.search3.SearchScreen
import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.calendar.di.CALENDAR_TIME_ZONE
import app.calendar.di.calendarTabModule
import app.calendar.layer.CalendarLayer
import app.calendar4.NetworkListener
import app.calendar4.ToastContent
import app.events3.EventRepositoryImpl
import app.events3.EventsClient
import app.localization.MonthSymbols
import app.marks.EventColor
import app.marks.sync.Mark
import app.marks.sync.MarksRepository
import app.translations.fallback
import app.userconfig.UserConfigUseCase
import app.userconfig.UserConfigUseCaseImpl
import calendar.event.api.CreateEventRequestApiDTO
import di.resolveViewModel
import event.search.EventSearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json
import layers.flow.ObserveLayersUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import search.SearchEventData
import standin.calendarapi.CalendarApiServer

/**
 * Searching events from the calendar tab's search screen. The screen's view model is built
 * by di.resolveViewModel from the app's container, over the events repository and the stand-in
 * calendar API (/search-events).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {

    /**
     * The rule chain wraps this rule, so the activity is registered before the rule launches it.
     */
    private val compose = createComposeRule()

    // The compose rule hosts its content in a plain ComponentActivity, which the app's manifest
    // does not declare.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // Runs as the outer rule, so it happens before the compose rule starts its activity.
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    /**
     * Starts when the test instance is built, so each test gets its own server, which tearDown
     * closes.
     */
    private val server = CalendarApiServer.start()
    /**
     * encodeDefaults makes request bodies carry every field. ignoreUnknownKeys lets response
     * fields that the DTOs do not declare be skipped instead of failing decoding.
     */
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    /**
     * A StatefulSource whose load does nothing and whose flow always holds true; the client gets
     * it as its VPN check.
     */
    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }
    /**
     * engine = null leaves the engine choice to EventsClient. configure installs the authorized
     * plugins with a fixed language and token, a retry command that does nothing and a listener
     * that ignores results.
     */
    private val client = EventsClient(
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
    /**
     * Every call goes through the same client, so reads see events created in setUp and in the
     * tests.
     */
    private val events = EventRepositoryImpl(api = { client }, json = json)

    /**
     * The online path of EventSearchRepositoryImpl (which waits on the local store's queries): the
     * server's search with the query and paging the view model asks for.
     */
    private val search = object : EventSearchRepository {
        // Each collection makes one server call, emits its single result and completes.
        override fun search(query: String, calendarId: Long, offset: Int, limit: Int): Flow<SearchEventData> =
            flow { emit(events.loadEventsByName(query, calendarId, offset, limit)) }
    }
    /**
     * Network toasts; the first test expects none.
     */
    private val toasts = mutableListOf<ToastContent>()

    /**
     * Captured when the instance is built, before setUp changes it, so tearDown can restore it.
     */
    private val defaultZone = java.util.TimeZone.getDefault()

    @Before
    fun setUp() {
        // Fixing the JVM default zone to UTC keeps the expected clock times independent of the
        // machine's zone.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"))
        // Starts with calendarTabModule, then adds definitions for types the tab resolves from
        // outside it.
        startKoin {
            modules(
                calendarTabModule,
                module {
                    single<EventSearchRepository> { search }
                    // Fallback month names, used in the separator titles.
                    single<MonthSymbols> { MonthSymbols.companion.fallback() }
                    // No layers, so the layer list is empty for every search.
                    single<ObserveLayersUseCase> {
                        object : ObserveLayersUseCase {
                            override fun observeLayers(): Flow<List<CalendarLayer>> = flowOf(emptyList())
                        }
                    }
                    single<NetworkListener> { NetworkListener { toasts += it } }
                    single<MarksRepository> {
                        object : MarksRepository {
                            override suspend fun syncMarks(marks: List<Mark>) = Unit
                            override suspend fun refreshMarks(uid: Long?) = Unit
                            override fun observeMarks(): Flow<List<Mark>> = flowOf(emptyList())
                        }
                    }
                    // The user config starts from a null value.
                    single<UserConfigUseCase> { UserConfigUseCaseImpl(MutableStateFlow(null)) }
                },
            )
        }
        // Seeding runs after Koin starts and goes through the client, so the server holds both
        // events before any test runs; each request is sent with id = 0.
        runBlocking {
            // The first test's query matches this title and not the other.
            client.createEvent(CreateEventRequestApiDTO(id = 0, start = "2025-03-10T10:00:00Z", end = "2025-03-10T11:00:00Z", name = "Team standup"))
            client.createEvent(CreateEventRequestApiDTO(id = 0, start = "2025-04-02T09:00:00Z", end = "2025-04-02T09:30:00Z", name = "Budget review"))
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
        java.util.TimeZone.setDefault(defaultZone)
    }

    /**
     * Makes up to 200 rounds of idling the main looper, reading and checking, sleeping 20 ms
     * between rounds, which is about 4000 ms in all. It returns the last value read even when the
     * condition never held, so the caller's assertions report the failure.
     */
    private fun <T> awaitValue(read: () -> T, until: (T) -> Boolean): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (until(value)) return value
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun findsEventsWithTheirMonthAndHighlights() {
        // Built from the Koin container started in setUp.
        val viewModel = resolveViewModel(SearchViewModel)

        viewModel.setQuery("stand")
        val found = awaitValue({ viewModel.state.value }) { it is SearchState.Ui && it.listItems.isNotEmpty() }
        // Destructuring takes the first two items: a month separator, then the event under it.
        val (month, event) = found.ui.listItems
        // A past year's month is headed with its name and year.
        assertTrue((month as SearchItemUi.SeparatorUi).title.endsWith(" 2025"))
        event as SearchItemUi.EventUi
        assertEquals("Team standup", event.title)
        // A highlight range that starts at index 5, where the query begins in the title.
        assertEquals(listOf(5..10), event.titleHighlights)
        // The header is passed as the assertion message so a mismatch shows it.
        assertTrue(event.header, event.header.endsWith("10:00 - 11:00"))
        assertEquals(EventColor.BLUE, event.color)

        // Nothing matches: the empty state; clearing the query empties the list.
        viewModel.setQuery("holiday")
        // The outer check matters because awaitValue returns the last state even if it never
        // became Empty.
        assertTrue(awaitValue({ viewModel.state.value }) { it is SearchState.Empty } is SearchState.Empty)
        viewModel.clearQuery()
        // Read at once without polling, so clearQuery must have updated the state by the time it
        // returns.
        assertEquals("" to emptyList<SearchItemUi>(), viewModel.state.value.ui.let { it.query to it.listItems })
        assertTrue(toasts.isEmpty())
    }

    @Test
    fun eventAcrossTheClockChangeShowsItsEndAtItsOwnOffset() {
        // Set after setUp and before the view model is built, through the container's
        // calendar-zone flow.
        GlobalContext.get().get<MutableStateFlow<TimeZone>>(CALENDAR_TIME_ZONE).value = TimeZone.of("Europe/Berlin")
        // 01:30 CET to 04:30 CEST: Berlin's clocks go forward at 02:00 on 30 March 2025.
        runBlocking { client.createEvent(CreateEventRequestApiDTO(id = 0, start = "2025-03-30T00:30:00Z", end = "2025-03-30T02:30:00Z", name = "Night train")) }
        // The event created just above is the only one whose name matches the query below.
        val viewModel = resolveViewModel(SearchViewModel)

        viewModel.setQuery("night")
        val found = awaitValue({ viewModel.state.value }) { it is SearchState.Ui && it.listItems.isNotEmpty() }
        val event = found.ui.listItems.filterIsInstance<SearchItemUi.EventUi>().single()
        // With Berlin's offset of +1 before the change and +2 after, 00:30Z becomes 01:30 and
        // 02:30Z becomes 04:30.
        assertTrue(event.header, event.header.endsWith("01:30 - 04:30"))
    }

    @Test
    fun searchScreenShowsWhatIsTyped() {
        // Hosts the real SearchScreen as the start route of a NavHost, inside the theme.
        compose.setContent {
            DesignSystem.theme(isDark = false) {
                val navController = rememberNavController()
                NavHost(navController, startDestination = "search") {
                    composable("search") { SearchScreen(navController) }
                }
            }
        }
        // onNode requires exactly one node with a set-text action, which is the query field.
        compose.onNode(hasSetTextAction()).performTextInput("review")
        // Waits up to 30 s for a seeded title to appear, covering the whole path from typing to
        // server to list.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Budget review")).fetchSemanticsNodes().isNotEmpty() }
    }
}
