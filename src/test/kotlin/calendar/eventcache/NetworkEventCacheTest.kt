/*
 * Checks NetworkEventCache, which turns the API's event counts into per-day counts for each month
 * of a user and remembers which months it has loaded. Events are created on an in-process HTTP
 * server through the same EventRepositoryImpl and EventsClient setup the app uses, and the cache
 * is then asked for months in UTC. One test shows that a loaded month is marked as loaded and not
 * fetched again, so an event added later is missing from its counts. The other loads April alone,
 * then asks for March to May and checks that each month appears once, with cached April first.
 */
package calendar.eventcache

import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.events3.EventRepository
import app.events3.EventRepositoryImpl
import app.events3.EventsClient
import calendar.event.EventCreate
import calendar.event.EventType
import calendar.month.MonthInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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
import standin.calendarapi.CalendarApiServer
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours

/**
 * The month view's per-day event counts (API count-events): a month is fetched once, its
 * days counted across layers, and served from the cache afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkEventCacheTest {

    /**
     * Started per test instance and closed in stop() after each test.
     */
    private val server = CalendarApiServer.start()
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    private val start = Instant.parse("2025-03-10T07:00:00Z")

    private val api: EventRepository = EventRepositoryImpl(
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
                    override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
                },
            )
        },
        json = json,
    )

    @After
    fun stop() = server.close()

    @Test
    fun monthCountsAreFetchedOnceAndCached() = runBlocking {
        // This gives two events on 10 March (07:00 and 09:00 UTC) and one on 13 March, hence the
        // counts 2 and 1 asserted below.
        for (at in listOf(start, start + 2.hours, start + 3.days)) {
            api.storeEventBatch(EventCreate(EventCreate.createId(), EventType.USER, at, at + 1.hours, name = "Sync", attachments = null))
        }
        val cache: EventCache = NetworkEventCache(api)
        val march = MonthInfo(2025, 3)

        // The first result is read with last() and the second with single(); with one month
        // requested, both pick March's entry.
        val counts = cache.loadMonths(42L, listOf(march), TimeZone.UTC).last().daysCount
        // Only days that have events appear in the map; the other March days have no key.
        assertEquals(mapOf(LocalDate(2025, 3, 10) to 2L, LocalDate(2025, 3, 13) to 1L), counts)
        assertTrue(cache.isMonthLoaded(42L, march))

        // A later event is not seen: the month is served from the cache.
        api.storeEventBatch(EventCreate(EventCreate.createId(), EventType.USER, start + 1.days, start + 1.days + 1.hours, name = "Late", attachments = null))
        // The server now also has an event on 11 March, yet the map is unchanged.
        assertEquals(counts, cache.loadMonths(42L, listOf(march), TimeZone.UTC).single().daysCount)
    }

    /** A cached month inside the fetched range keeps its counts, and each month comes back once. */
    @Test
    fun aCachedMonthBetweenMissingOnesIsNotCountedTwice() = runBlocking {
        // start + 31 days is 10 April and start + 61 days is 10 May, so the expected counts are
        // March 10 → 2, April 10 → 1 and May 10 → 1.
        for (at in listOf(start, start + 2.hours, start + 31.days, start + 61.days)) {
            api.storeEventBatch(EventCreate(EventCreate.createId(), EventType.USER, at, at + 1.hours, name = "Sync", attachments = null))
        }
        val cache: EventCache = NetworkEventCache(api)
        val (march, april, may) = listOf(MonthInfo(2025, 3), MonthInfo(2025, 4), MonthInfo(2025, 5))
        // April is loaded and cached before the wider request is made.
        cache.loadMonths(42L, listOf(april), TimeZone.UTC)

        // The expected list below fixes the order: cached April first, then the fetched March and
        // May. April's count stays 1 even though the fetched range covers April.
        val months = cache.loadMonths(42L, listOf(march, april, may), TimeZone.UTC)
        assertEquals(
            listOf(
                mapOf(LocalDate(2025, 4, 10) to 1L),
                mapOf(LocalDate(2025, 3, 10) to 2L),
                mapOf(LocalDate(2025, 5, 10) to 1L),
            ),
            months.map { it.daysCount },
        )
    }
}
