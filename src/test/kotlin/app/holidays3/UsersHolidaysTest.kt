/*
 * Checks SearchRepository.findByName against CalendarApiServer. The repository builds its
 * UsersHolidaysClient through the api lambda, with the authorized installer and a connection
 * source that reports true. The test stores three days for one user, reads March 2025 with a
 * mixed-case e-mail, and compares the descriptions and kinds.
 */
package app.holidays3

import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import days.DayKind
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.calendarapi.CalendarApiServer

/**
 * Users' days off from the API (get-users-holidays) as the SDK container joins them: the
 * repository over the holidays client, against the stand-in calendar API. A user is looked up by
 * the lower-case e-mail; days outside the interval are not sent.
 */
@RunWith(RobolectricTestRunner::class)
class UsersHolidaysTest {

    /**
     * Started when the test instance is built and closed in stop after the test.
     */
    private val server = CalendarApiServer.start()
    /**
     * ignoreUnknownKeys lets responses carry fields the models do not declare.
     */
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }

    /**
     * A StatefulSource whose flow holds true; load does nothing.
     */
    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }

    private val repository = SearchRepository(
        api = {
            UsersHolidaysClient(
                server.baseUrl,
                null,
                HttpClientPlugins.createAuthorizedInstaller(
                    isDebug = false,
                    json = json,
                    languageProvider = { "ru" },
                    tokenProvider = { "token" },
                    retryTokenCommand = {},
                    listener = ResultListener {},
                )::install,
                noVpn,
            )
        },
        json = json,
    )

    @After
    fun stop() = server.close()

    @Test
    fun aUsersDaysOffInTheIntervalAreRead() = runBlocking {
        // Stored under the lower-case address, while the query below uses a capital A. The June
        // day falls outside the interval, and the weekday entry has no name.
        server.store.holidays["anna@calendar.standin"] = mutableListOf(
            buildJsonObject { put("date", "2025-03-10"); put("type", "holiday"); put("name", "Spring day") },
            buildJsonObject { put("date", "2025-03-15"); put("type", "weekday") },
            buildJsonObject { put("date", "2025-06-01"); put("type", "holiday") },
        )

        val days = repository.findByName(
            Instant.parse("2025-03-01T00:00:00Z"), Instant.parse("2025-03-31T00:00:00Z"), null, "Anna@calendar.standin",
        )

        // Only the two March days come back, in date order; the unnamed day's description is null.
        assertEquals(listOf("Spring day", null), days.map { it.description })
        // The type strings holiday and weekday come back as DayKind.HOLIDAY and DayKind.WEEKDAY.
        assertEquals(listOf(DayKind.HOLIDAY, DayKind.WEEKDAY), days.map { it.kind?.value })
    }
}
