/*
 * Tests MonthViewModel against a calendar API server started for each test instance. Events are
 * created through an HTTP client. A GetEventsUseCase that calls the same client reads them back
 * for each range, and the view model lays them out by day. A fake week-sync repository throws on
 * its first call and records the days it syncs afterwards, so the test sees both the error message
 * and the retry. Holidays, layers, marks and the time zone are fixed flows. The display mode is
 * kept in a fresh preferences file, and analytics events are collected into a list.
 */
package app.week

import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.analytics.month.MonthSmAnalytics
import app.api.ApiEnvelope
import app.api.ApiEnvelopeData
import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.calendar.eventsync.GetEventsUseCase
import app.calendar.layer.CalendarLayer
import app.calendar4.NetworkType
import app.dalnotro.DalnoTroRepository
import app.events3.EventsClient
import app.events3.parseEvent
import app.holidays.GetHolidaysUseCase
import app.localization.MonthSymbols
import app.mapcall.MapSink
import app.marks.sync.Mark
import app.marks.sync.MarksRepository
import app.translations.fallback
import app.userconfig.UserConfigUseCaseImpl
import calendar.event.CalendarEvent
import calendar.event.api.CreateEventRequestApiDTO
import calendar.event.api.GetEventsRequestApiDTO
import calendar.event.api.GetEventsResponseApiDTO
import calendar.weeks.weekOfYear
import days.DayKind
import display.mode.DisplayModeRepository
import display.model.ListDensity
import holiday.Holiday
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import layers.flow.ObserveLayersUseCase
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.calendarapi.CalendarApiServer
import java.io.File
import java.io.IOException

/**
 * The month view's weeks. The view model gets each week's events, shows them day by day
 * from the shown layers, syncs the week and reports a failed sync; the display mode is kept.
 */
@RunWith(RobolectricTestRunner::class)
class MonthViewModelTest {

    /**
     * JUnit makes one instance per test, so each test gets its own server; tearDown closes it.
     */
    private val server = CalendarApiServer.start()
    /**
     * encodeDefaults sends fields left at their defaults; ignoreUnknownKeys lets responses carry
     * fields the DTOs lack.
     */
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    /**
     * Requests go to this test's server with a fixed token and language, and the VPN check always
     * reports a state of true.
     */
    private val client = EventsClient(
        baseUrl = server.baseUrl,
        engine = null,
        configure = HttpClientPlugins.createAuthorizedInstaller(
            isDebug = false, json = json, languageProvider = { "en" }, tokenProvider = { "token" },
            retryTokenCommand = {}, listener = ResultListener { },
        )::install,
        checkVPNService = object : StatefulSource {
            override suspend fun load() = Unit
            override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
        },
    )

    /** The events of a range as the API gives them (the app's own store is not in the build yet). */
    private val events = object : GetEventsUseCase {
        // This is a cold flow: each collection makes one request covering the local dates of start
        // and end in the given zone. Because the request only carries whole days, the filter then
        // trims to the instants. It keeps events that overlap the half-open range. For example, an
        // event ending exactly at start is dropped, since its endsTs is not after start.
        override fun observeEvents(start: Instant, end: Instant, timeZone: TimeZone): Flow<List<CalendarEvent>> = flow {
            val answer = client.getEvents(
                GetEventsRequestApiDTO(from = start.toLocalDateTime(timeZone).date.toString(), to = end.toLocalDateTime(timeZone).date.toString()),
                null,
            )
            // single throws unless the envelope holds exactly one model, and the cast below throws
            // if that model is not an object part.
            val part = json.decodeFromString(ApiEnvelope.serializer(), answer.response.bodyAsText()).models.single()
            val data = json.decodeFromJsonElement<GetEventsResponseApiDTO>((part as ApiEnvelopeData.AnswerPartObject).data)
            emit(data.events.orEmpty().map { it.parseEvent() }.filter { it.startTs < end && it.endsTs > start })
        }
    }

    /** The week sync: the server side of it is the events above; its first call fails. */
    private val synced = mutableListOf<Int>()
    /**
     * Counts down on each syncWeekEvents call. The post-decrement compares the old value, so the
     * first call sees 1 > 0 and throws, and later calls see 0 > 0 or less and go through.
     */
    private var failures = 1
    private val sync = object : DalnoTroRepository {
        // Every week reports as unsynced.
        override suspend fun isWeekSynced(day: Int, zoneId: TimeZone, j: Long): Boolean = false
        override suspend fun syncEvents(collection: Collection<Int>, zoneId: TimeZone, z: Boolean) = Unit
        override suspend fun syncWeekEvents(day: Int, zoneId: TimeZone, z: Boolean) {
            if (failures-- > 0) throw IOException("offline")
            // Only successful syncs are recorded, so synced stays empty until the retry.
            synced += day
        }
    }

    /**
     * The on argument sets the layer's visibility; layer 2 is passed with it off, so its events
     * must be left out.
     */
    private fun layer(id: Long, on: Boolean) =
        CalendarLayer(id, "Layer $id", "#3b82f6", null, null, id == 1L, on, true, null, null, null, true, true, null)

    /**
     * Analytics events in the order they were sent, each paired with its parameter map.
     */
    private val sent = mutableListOf<Pair<String, Map<String, Any?>?>>()
    private val network = MutableStateFlow(NetworkType.WIFI)
    /**
     * The only day in the holiday map; eventsForDate must report it as HOLIDAY even though it is a
     * weekday.
     */
    private val holidayDate = LocalDate(2025, 3, 12)

    /**
     * Lazy, so the application context is read only when a view model is first made. The nanoTime
     * in the name gives each test its own file, while both view models of one test share this
     * store.
     */
    private val store by lazy {
        val context = ApplicationProvider.getApplicationContext<Context>()
        PreferenceDataStoreFactory.create { File(context.filesDir, "month_view_${System.nanoTime()}.preferences_pb") }
    }

    /**
     * Every call builds a new view model on the same fakes and store; the display-mode test relies
     * on the shared store.
     */
    private fun viewModel(): MonthViewModel {
        return MonthViewModel(
            object : GetHolidaysUseCase {
                override fun getHolidays(): Flow<List<Holiday>> = flowOf(emptyList())
                override fun getHolidayMap(): Flow<Map<LocalDate, DayKind>> = flowOf(mapOf(holidayDate to DayKind.HOLIDAY))
            },
            events,
            sync,
            MutableStateFlow(TimeZone.UTC),
            object : ObserveLayersUseCase {
                // Layer 1 is shown and layer 2 hidden.
                override fun observeLayers(): Flow<List<CalendarLayer>> = flowOf(listOf(layer(1, true), layer(2, false)))
            },
            UserConfigUseCaseImpl(MutableStateFlow(null)),
            object : MarksRepository {
                override suspend fun syncMarks(marks: List<Mark>) = Unit
                override suspend fun refreshMarks(uid: Long?) = Unit
                override fun observeMarks(): Flow<List<Mark>> = flowOf(emptyList())
            },
            MonthSymbols.companion.fallback(),
            DisplayModeRepository(store),
            network,
            MonthSmAnalytics(object : MapSink {
                override fun send(event: String, map: Map<String, Any?>?) {
                    sent += event to map
                }
            }),
        )
    }

    /** Event titles read the translations from the app's container. */
    @Before
    fun setUp() {
        startKoin { modules(module { single<MonthSymbols> { MonthSymbols.companion.fallback() } }) }
    }

    @After
    fun tearDown() {
        // Stopping Koin lets the next test's setUp start a fresh container; startKoin throws if
        // one is already running.
        stopKoin()
        server.close()
    }

    /**
     * Polls read up to 300 times. Each pass advances the main looper 20 ms and then sleeps 20 ms
     * of real time, so the wait lasts about 12 s at most. If the condition never holds, it returns
     * the last read instead of failing, and the following assertion reports that value.
     */
    private fun <T> awaitValue(read: () -> T, until: (T) -> Boolean): T {
        repeat(300) {
            // The week's sync waits a second on the main looper, whose clock moves only when told.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            val value = read()
            if (until(value)) return value
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun weekShowsEachDaysEventsAndRetriesAFailedSync() {
        runBlocking {
            client.createEvent(CreateEventRequestApiDTO(id = 0, start = "2025-03-10T10:00:00Z", end = "2025-03-10T11:00:00Z", name = "Standup"))
            client.createEvent(CreateEventRequestApiDTO(id = 0, start = "2025-03-12T09:00:00Z", end = "2025-03-12T09:30:00Z", name = "Sync"))
            // This event is on layer 2, which the layers flow marks hidden.
            client.createEvent(CreateEventRequestApiDTO(id = 0, start = "2025-03-11T09:00:00Z", end = "2025-03-11T10:00:00Z", name = "Hidden", layerId = "2"))
        }
        val viewModel = viewModel()
        val week = weekOfYear(LocalDate(2025, 3, 10).toEpochDays())
        var latest: WeekSource = WeekSource.Initial
        // Collects on a background scope so this thread stays free to advance the main looper.
        // latest holds the newest emission and starts as Initial.
        val job = CoroutineScope(Dispatchers.Default).launch { viewModel.weekFlow(week).collect { latest = it } }

        // The week starts on Monday the 10th; the hidden layer's event is left out.
        val shown = awaitValue({ latest }) { it is WeekSource.Loaded }.extractWeekUi()!!
        assertEquals(LocalDate(2025, 3, 10), shown.days.first().date)
        // The first day has Standup. The second is empty because its only event is on hidden layer
        // 2. The third has Sync.
        assertEquals(listOf(listOf("Standup"), emptyList(), listOf("Sync")), shown.days.take(3).map { day -> day.events.map { it.name } })

        // The first sync failed while online: the message is shown; retrying syncs the week.
        assertEquals("calendar:Weeks_Loading_Error", awaitValue({ viewModel.uiStateFlow.value.errorMessage }) { it != null })
        // failures is now 0, so the retried sync goes through and records its day argument.
        viewModel.retry()
        // The view model passes the week value itself as the day argument of syncWeekEvents.
        assertEquals(listOf(week), awaitValue({ synced.toList() }) { it.isNotEmpty() })
        assertNull(viewModel.uiStateFlow.value.errorMessage)
        // The collector is cancelled before the date checks, which read their own flows.
        job.cancel()

        // The holiday map wins over the weekday; a weekend day without an entry is a weekend.
        runBlocking {
            // first waits for the HOLIDAY value, so any earlier emission for that date is skipped.
            assertEquals(DayKind.HOLIDAY, viewModel.eventsForDate(holidayDate).first { it == DayKind.HOLIDAY })
            // A Saturday that is not in the holiday map.
            assertEquals(DayKind.WEEKEND, viewModel.eventsForDate(LocalDate(2025, 3, 15)).first())
        }
    }

    @Test
    fun nextWeeksAllDayTripIsLeftOutOfTheWeekWestOfUtc() {
        // A three-day trip from the next Monday overlaps this week's last evening in New York.
        runBlocking {
            // A three-day all-day event starting at UTC midnight of the next week's Monday.
            client.createEvent(CreateEventRequestApiDTO(id = 0, start = "2025-03-17T00:00:00Z", end = "2025-03-20T00:00:00Z", name = "Trip", isAllDay = true))
        }
        // Reading two weeks through the same use case makes sure the trip is in the list before
        // layoutWeeks filters it.
        val trip = runBlocking { events.observeEvents(Instant.parse("2025-03-10T00:00:00Z"), Instant.parse("2025-03-24T00:00:00Z"), TimeZone.UTC).first() }
        val week = weekOfYear(LocalDate(2025, 3, 10).toEpochDays())

        // In New York the trip's UTC start falls on the evening of this week's last day. Still,
        // each of the seven days must get zero events.
        val days = layoutWeeks(trip, week, TimeZone.of("America/New_York"), emptyList(), listOf(layer(1, true)))
        assertEquals(List(7) { 0 }, days.map { it.events.size })
    }

    @Test
    fun displayModeIsKeptAndReportedOnlyWhenItChanges() {
        val viewModel = viewModel()
        // Middle is the mode when nothing is stored yet.
        assertEquals(ListDensity.Middle, viewModel.uiStateFlow.value.mode)
        // Setting the mode that is already current sends nothing; only the change to Compact is
        // reported, with the mode in lower case.
        viewModel.setMode(ListDensity.Middle)
        viewModel.setMode(ListDensity.Compact)
        assertEquals(listOf("month_screen_mode_changed" to mapOf<String, Any?>("mode" to "compact")), sent)
        // A view model made later starts in the kept mode.
        assertEquals(ListDensity.Compact, awaitValue({ viewModel().uiStateFlow.value.mode }) { it == ListDensity.Compact })
    }
}
