/*
 * Drives MonthViewModel against a calendar API server that each test instance starts itself.
 * Events are stored through EventRepositoryImpl and read back through a NetworkEventCache, and the
 * test polls the view model's eventDays map until it fills. The repository builds its EventsClient
 * lazily from the server's baseUrl, with a fixed token and a state source that always reports
 * true. awaitValue pumps the Robolectric main looper between reads, so work posted there moves
 * forward while the test thread waits, and stop closes the server after each test.
 */
package app.calendar.month

import android.os.Looper
import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.events3.EventRepositoryImpl
import app.events3.EventsClient
import app.holidays.GetHolidaysUseCase
import app.userconfig.UserConfigUseCaseImpl
import calendar.event.EventCreate
import calendar.event.EventType
import calendar.eventcache.NetworkEventCache
import calendar.features.FeatureFlags
import calendar.features.UserConfig
import calendar.month.MonthInfo
import days.DayKind
import holiday.Holiday
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.calendarapi.CalendarApiServer
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours

/**
 * The month's event-day markers: with the point-in-month flag on, selecting a month loads
 * the counts of the months around it (API count-events) and marks each day that has events.
 */
@RunWith(RobolectricTestRunner::class)
class MonthEventDaysTest {

    /**
     * Started when the test instance is built. JUnit 4 builds one instance per test method, so
     * each test gets its own server, which stop closes.
     */
    private val server = CalendarApiServer.start()
    /**
     * ignoreUnknownKeys lets responses carry fields the client's models lack, and encodeDefaults
     * writes default-valued fields into requests.
     */
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    private val api = EventRepositoryImpl(
        api = {
            EventsClient(
                baseUrl = server.baseUrl,
                engine = null,
                configure = HttpClientPlugins.createAuthorizedInstaller(
                    isDebug = false, json = json, languageProvider = { "ru" }, tokenProvider = { "token" },
                    retryTokenCommand = {}, listener = ResultListener { },
                )::install,
                checkVPNService = object : StatefulSource {
                    override suspend fun load() = Unit
                    // Each call returns a new flow fixed at true, so the client always reads this
                    // source's state as true.
                    override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
                },
            )
        },
        json = json,
    )

    @After
    fun stop() = server.close()

    /**
     * Only the thirteenth positional flag follows on; the other 28 stay false.
     */
    private fun pointInMonth(on: Boolean) = UserConfig(
        FeatureFlags(
            false, false, false, false, false, false, false, false, false, false,
            false, false, on, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false,
        ),
    )

    /**
     * Polls at most 300 times. Each round idles the main looper for 20 ms of Robolectric time,
     * then sleeps 20 ms of real time, so the wait takes about 6 seconds at most. If until never
     * holds, it returns a last read anyway and leaves the failure to the caller's assertions.
     */
    private fun <T> awaitValue(read: () -> T, until: (T) -> Boolean): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            val value = read()
            if (until(value)) return value
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun selectedMonthMarksTheDaysWithEvents() {
        val start = Instant.parse("2025-03-10T07:00:00Z")
        runBlocking {
            // Three events: two on 10 March, at 07:00 and 09:00 UTC, and one three days later on
            // 13 March. The month should therefore hold exactly two marked days.
            for (at in listOf(start, start + 2.hours, start + 3.days)) {
                api.storeEventBatch(EventCreate(EventCreate.createId(), EventType.USER, at, at + 1.hours, name = "Sync", attachments = null))
            }
        }
        val viewModel = MonthViewModel(
            object : GetHolidaysUseCase {
                override fun getHolidays(): Flow<List<Holiday>> = flowOf(emptyList())
                override fun getHolidayMap(): Flow<Map<LocalDate, DayKind>> = flowOf(emptyMap())
            },
            NetworkEventCache(api),
            MutableStateFlow(42L),
            MutableStateFlow(TimeZone.UTC),
            UserConfigUseCaseImpl(MutableStateFlow(pointInMonth(true))),
        )

        viewModel.selectMonth(MonthInfo(2025, 3))
        val days = awaitValue({ viewModel.eventDays.value }) { it.isNotEmpty() }
        assertEquals(setOf(LocalDate(2025, 3, 10), LocalDate(2025, 3, 13)), days.keys)
        // The 10th holds two events, and its marker is expected to take the ROUND shape.
        assertEquals(RoundingPolicy.ROUND, days.getValue(LocalDate(2025, 3, 10)).shape)

        // Resetting clears the markers.
        viewModel.reset()
        // reset is expected to empty eventDays at once, without the looper being pumped.
        assertTrue(viewModel.eventDays.value.isEmpty())
    }
}
