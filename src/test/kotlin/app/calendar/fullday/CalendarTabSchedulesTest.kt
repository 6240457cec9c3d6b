/*
 * Runs the calendar tab's view models against a CalendarApiServer, reached through a real
 * EventsClient, with Koin started from calendarTabModule plus bindings for the context, the events
 * source and a preferences DataStore. setUp pins both the JVM default zone and the broadcast
 * receiver's zone flow to UTC, starts Koin and creates three events on the server. tearDown stops
 * Koin, closes the server and restores both zones. Koin has to be stopped before the next test
 * starts it again. Each test calls the view model, then polls its state with awaitValue, which
 * idles the Robolectric main looper between reads so that work posted to Main runs.
 */
package app.calendar.fullday

import android.content.Context
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import app.api.ApiEnvelope
import app.api.ApiEnvelopeData
import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.calendar.di.CALENDAR_TIME_ZONE
import app.calendar.di.calendarTabModule
import app.calendar.di.createFullDayViewModel
import app.calendar.eventsync.GetEventsUseCase
import app.calendar.month.MonthScheduleViewModel
import app.calendar.screen.CalendarRoute
import app.calendar.timezone.TimeZoneAlertState
import app.calendar4.CalendarViewModel
import app.events3.EventsClient
import app.events3.parseEvent
import app.calendar.PreferenceStore
import app.schedule.ScheduleMode
import app.schedule.toKey
import calendar.event.CalendarEvent
import calendar.event.api.CreateEventRequestApiDTO
import calendar.event.api.GetEventsRequestApiDTO
import calendar.event.api.GetEventsResponseApiDTO
import com.yandex.calendar.util.TimeZoneBroadcastReceiver
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.calendarapi.CalendarApiServer
import java.io.File

/**
 * The calendar tab's day schedule, its view modes and paging, the month's
 * event days, and the device time-zone question, with the tab's view models built from its Koin
 * module the way the tab builds them, over events kept by the stand-in calendar API.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarTabSchedulesTest {

    /**
     * Started as the test instance is built. JUnit 4 makes a new instance for each test method, so
     * each test gets its own server, which tearDown closes.
     */
    private val server = CalendarApiServer.start()
    /**
     * encodeDefaults makes request bodies carry fields left at their defaults. The events source
     * below decodes the answers with this same Json.
     */
    private val json = Json { encodeDefaults = true }
    /**
     * Handed to the client as its VPN check: its state flow always holds true and load does
     * nothing.
     */
    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }
    /**
     * Creates the fixture events in setUp and reads them back in the events source. The authorized
     * installer adds a fixed language and token.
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
     * The events of a range as the API gives them (the app's own store, EventsFlowSource, is not in
     * the build yet).
     */
    private val events = object : GetEventsUseCase {
        // A cold flow: each collection sends one request covering the calendar dates of start and
        // end in the given zone, then emits the parsed events once.
        override fun observeEvents(start: Instant, end: Instant, timeZone: TimeZone): Flow<List<CalendarEvent>> = flow {
            val from = start.toLocalDateTime(timeZone).date.toString()
            val to = end.toLocalDateTime(timeZone).date.toString()
            val answer = client.getEvents(GetEventsRequestApiDTO(from = from, to = to), null)
            // The envelope must hold exactly one model: single() throws on none or on several, and
            // the cast below throws if that model is not an object part.
            val part = json.decodeFromString(ApiEnvelope.serializer(), answer.response.bodyAsText()).models.single()
            val data = json.decodeFromJsonElement<GetEventsResponseApiDTO>((part as ApiEnvelopeData.AnswerPartObject).data)
            // A null list becomes empty. Both bounds of the overlap test are strict. For example,
            // with start at 11:00 an event from 10:00 to 11:00 is left out, and an event starting
            // exactly at end is dropped too.
            emit(data.events.orEmpty().map { it.parseEvent() }.filter { it.startTs < end && it.endsTs > start })
        }
    }

    /**
     * Both values are captured at construction, before setUp changes them, so tearDown can put the
     * originals back.
     */
    private val defaultZone = java.util.TimeZone.getDefault()
    private val deviceZone = TimeZoneBroadcastReceiver.timeZoneFlow.value

    @Before
    fun setUp() {
        // Fixing both zones to UTC makes the shown times, such as 10:00–11:00, and the alert
        // test's starting zone independent of the machine's zone.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"))
        TimeZoneBroadcastReceiver.timeZoneFlow.value = "UTC"
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A file-backed preferences store. The view mode chosen in the first test is written here,
        // and the second view model reads it back.
        val store = PreferenceDataStoreFactory.create { File(context.filesDir, "calendar_tab.preferences_pb") }
        // calendarTabModule is joined with bindings for the app context, the API-backed events
        // source and the preferences store.
        startKoin {
            modules(
                calendarTabModule,
                module {
                    single<Context> { context }
                    single<GetEventsUseCase> { events }
                    single<DataStore<Preferences>> { store }
                },
            )
        }
        // Two events fall on 10 March and one on 12 March. A three-day page from the 10th
        // therefore counts 2, 0 and 1 events, and the month marks days 10 and 12.
        runBlocking {
            create("2025-03-10T10:00:00Z", "2025-03-10T11:00:00Z", "Standup")
            create("2025-03-10T14:00:00Z", "2025-03-10T15:30:00Z", "Review")
            create("2025-03-12T09:00:00Z", "2025-03-12T09:30:00Z", "Sync")
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
        java.util.TimeZone.setDefault(defaultZone)
        TimeZoneBroadcastReceiver.timeZoneFlow.value = deviceZone
    }

    /**
     * Only the times and the name are sent, and nothing from the reply is read.
     */
    private suspend fun create(start: String, end: String, name: String) {
        client.createEvent(CreateEventRequestApiDTO(id = 0, start = start, end = end, name = name))
    }

    /**
     * Polls up to 200 times, about 20 ms apart, and returns the first value that passes. If none
     * passes, it returns one more read without failing, so the caller's assertion reports the
     * wrong value.
     */
    private fun <T> awaitValue(read: () -> T, until: (T) -> Boolean): T {
        repeat(200) {
            // idle() runs the tasks already queued on the paused main looper, which lets
            // coroutines dispatched to Main move on between reads.
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (until(value)) return value
            Thread.sleep(20)
        }
        return read()
    }

    /**
     * Looked up from the running Koin each time it is read. Selecting a day through it is how the
     * tests move the schedules.
     */
    private val dates get() = GlobalContext.get().get<CalendarViewModel>()

    @Test
    fun daySchedulePagesAndModes() {
        // Built through the factory the tab uses, which takes its dependencies from the Koin
        // started in setUp.
        val viewModel = FullDayScheduleViewModel.createFullDayViewModel()
        dates.selectDay(Instant.parse("2025-03-10T00:00:00Z"))

        // One day: the two events of the 10th at their times.
        val day = awaitValue({ viewModel.state.value }) { it.days.singleOrNull()?.timed?.size == 2 }
        // Times are rendered in UTC as start and end joined by an en dash.
        assertEquals(listOf("Standup" to "10:00–11:00", "Review" to "14:00–15:30"), day.days.single().timed.map { it.title to it.time })
        // The fixed 2025 date is not today, so the flag stays false until onTodayClick.
        assertEquals(false, day.isTodayVisible)

        // Three days from the selected one; the choice is kept in the preferences.
        viewModel.onViewModeSelected(ScheduleMode.ThreeDays)
        // Waits for the third day's events as well, because the page can grow to three days before
        // the 12th's event arrives.
        val three = awaitValue({ viewModel.state.value }) { it.days.size == 3 && it.days[2].timed.isNotEmpty() }
        assertEquals(ScheduleMode.ThreeDays, three.viewMode)
        // Timed event counts for 10, 11 and 12 March.
        assertEquals(listOf(2, 0, 1), three.days.map { it.timed.size })

        // Next moves by the page's length, Today comes back to today.
        viewModel.onNextClick()
        // Next moves by the page's three days, from a page starting on the 10th to one starting on
        // the 13th.
        val next = awaitValue({ viewModel.state.value }) { it.days.firstOrNull()?.date?.dayOfMonth == 13 }
        assertEquals(13, next.days.first().date.dayOfMonth)
        viewModel.onTodayClick()
        assertTrue(awaitValue({ viewModel.state.value }) { it.isTodayVisible }.isTodayVisible)

        // The month is its own destination: choosing it asks the tab to open it.
        val route = runBlocking {
            val collected = mutableListOf<String>()
            // With Unconfined, the collector starts at once on this thread and is already
            // subscribed when the mode is chosen. Because the job is cancelled right after,
            // single() fails unless exactly one route arrived during the call.
            val job = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.navigationEvents.collect { collected += it } }
            viewModel.onViewModeSelected(ScheduleMode.Month)
            job.cancel()
            collected.single()
        }
        assertEquals(CalendarRoute.Month.route, route)
        // Choosing Month only navigates, so the page keeps its previous mode.
        assertEquals(ScheduleMode.ThreeDays, viewModel.state.value.viewMode)

        // A view model made later starts in the kept mode.
        // (once the choice is stored: a reader that starts while the write is under way misses it)
        val prefs = PreferenceStore(GlobalContext.get().get())
        // Waits for the stored key itself, because a view model built while the write is still
        // going could read the old mode.
        awaitValue({ runBlocking { prefs.observe(FullDayScheduleViewModel.VIEW_MODE_KEY).first() } }) { it == ScheduleMode.ThreeDays.toKey() }
        val again = FullDayScheduleViewModel.createFullDayViewModel()
        assertEquals(ScheduleMode.ThreeDays, awaitValue({ again.state.value.viewMode }) { it == ScheduleMode.ThreeDays })
    }

    @Test
    fun monthShowsTheDaysWithEventsAndTheSelectedDaysList() {
        // The calendar's zone flow, bound under the CALENDAR_TIME_ZONE qualifier. The month view
        // model is built by hand with it and the same events source.
        val zone = GlobalContext.get().get<MutableStateFlow<TimeZone>>(CALENDAR_TIME_ZONE)
        val viewModel = MonthScheduleViewModel(dates, events, zone)
        dates.selectDay(Instant.parse("2025-03-12T00:00:00Z"))
        val state = awaitValue({ viewModel.state.value }) { it.eventDays.isNotEmpty() && it.selectedDay?.dayOfMonth == 12 }
        // The 11th holds no event, so only days 10 and 12 are marked.
        assertEquals(setOf(10, 12), state.eventDays)
        assertEquals(listOf("Sync"), state.selectedDayEvents.map { it.name })

        viewModel.onNextMonth()
        val april = awaitValue({ viewModel.state.value }) { it.month.month == 4 }
        // None of the three events falls in April 2025, so once April loads the set has to become
        // empty.
        assertEquals(emptySet<Int>(), awaitValue({ viewModel.state.value.eventDays }) { it.isEmpty() })
        assertEquals(2025, april.month.year)
    }

    @Test
    fun deviceTimeZoneChangeIsAskedAboutOnce() {
        val viewModel = FullDayScheduleViewModel.createFullDayViewModel()
        // The device zone starts equal to the calendar's UTC, so the alert is hidden. Because the
        // condition is always true, this is simply the first read after one looper idle.
        assertEquals(TimeZoneAlertState.Hidden, awaitValue({ viewModel.timeZoneAlert.value }) { true })

        // Setting the receiver's flow is how a device zone change reaches the view model.
        TimeZoneBroadcastReceiver.timeZoneFlow.value = "Asia/Tokyo"
        val asked = awaitValue({ viewModel.timeZoneAlert.value }) { it is TimeZoneAlertState.Visible }
        assertEquals(TimeZone.of("Asia/Tokyo"), (asked as TimeZoneAlertState.Visible).newTimeZone)
        // Keeping the calendar's zone is not asked again for the same zone.
        viewModel.dismissTimeZoneAlert()
        // Dismissing hides the alert and leaves the calendar in UTC.
        assertEquals(TimeZoneAlertState.Hidden, awaitValue({ viewModel.timeZoneAlert.value }) { it == TimeZoneAlertState.Hidden })
        assertEquals("UTC", viewModel.timeZone.value.id)

        // A further move is asked about; switching takes the device's zone.
        TimeZoneBroadcastReceiver.timeZoneFlow.value = "Europe/Paris"
        // Paris differs from the dismissed Tokyo, so the question is asked again.
        awaitValue({ viewModel.timeZoneAlert.value }) { it is TimeZoneAlertState.Visible }
        // Confirming adopts the device zone at once and hides the alert.
        viewModel.confirmTimeZoneChange()
        assertEquals("Europe/Paris", viewModel.timeZone.value.id)
        assertEquals(TimeZoneAlertState.Hidden, awaitValue({ viewModel.timeZoneAlert.value }) { it == TimeZoneAlertState.Hidden })
    }
}
