/*
 * Runs AvailabilityRepository against a CalendarApiServer whose store is filled through its
 * "create-event" call. The repository's two clients share one authorized plugin installer and one
 * StatefulSource. Each client is built again for every request, as the lambdas show. The test
 * first asks for both participants' busy intervals over one day. It then passes the ids from an
 * interval to loadEvents to get the events' names and attendees.
 */
package app.availability

import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.events3.EventsClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.long
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.calendarapi.Answer
import standin.calendarapi.CalendarApiServer

/**
 * Two participants' schedules for the meeting-time finder: the busy intervals of each over a day
 * (overlapping meetings join into one interval), then who and what fills an interval.
 */
@RunWith(RobolectricTestRunner::class)
class AvailabilityRepositoryTest {

    /**
     * Started as the instance is built; JUnit 4 makes a new instance for each test, so each test
     * gets its own server, which stop closes afterwards.
     */
    private val server = CalendarApiServer.start()
    /**
     * ignoreUnknownKeys lets responses carry fields the models lack; encodeDefaults also sends
     * fields that still hold their default values.
     */
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }

    /**
     * A StatefulSource whose load does nothing and whose state flow always holds true, handed to
     * both clients.
     */
    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }
    /**
     * Installs auth with a fixed token and language; the retry command and the result listener do
     * nothing.
     */
    private val plugins = HttpClientPlugins.createAuthorizedInstaller(
        isDebug = false, json = json, languageProvider = { "ru" }, tokenProvider = { "token" },
        retryTokenCommand = {}, listener = ResultListener { },
    )

    // As the app's DI builds it: a fresh client of each kind for every call.
    private val repository = AvailabilityRepository(
        availabilityIntervalsApi = { IntervalsClient(server.baseUrl, null, plugins::install, noVpn) },
        calendarEventsApi = { EventsClient(server.baseUrl, null, plugins::install, noVpn) },
        json = json,
    )

    @After
    fun stop() = server.close()

    /**
     * Creates an event on the server's store and returns its showEventId. The cast to Answer.Ok
     * makes any other answer fail the test with a ClassCastException.
     */
    private fun meeting(name: String, start: String, end: String, vararg attendees: String): Long {
        val answer = server.store.call("create-event", buildJsonObject {
            put("name", name)
            put("start", start)
            put("end", end)
            put("attendees", JsonArray(attendees.map { JsonPrimitive(it) }))
        }) as Answer.Ok
        return answer.data.jsonObject["showEventId"]!!.jsonPrimitive.long
    }

    @Test
    fun twoParticipantsBusyIntervalsAndWhatFillsThem() = runBlocking {
        // At +03:00 the first meeting runs 09:00–10:00 for both participants, and the second
        // 09:30–11:00 for the first one only. They overlap from 09:30 to 10:00, so the first
        // participant's busy time joins into one interval from 09:00 to 11:00.
        val planning = meeting("Planning", "2025-03-10T09:00:00+03:00", "2025-03-10T10:00:00+03:00", "ann@example.org", "bob@example.org")
        val oneOnOne = meeting("1:1", "2025-03-10T09:30:00+03:00", "2025-03-10T11:00:00+03:00", "ann@example.org")

        // The same date is passed as start and end. The zone is Europe/Moscow, which is +03:00, so
        // the meetings come back at their own wall-clock hours, written without an offset.
        val users = repository
            .createEvent("2025-03-10", "2025-03-10", "Europe/Moscow", null, listOf("ann@example.org", "bob@example.org"))!!

        assertEquals(listOf("ann@example.org", "bob@example.org"), users.map { it.email })
        val ann = users[0].intervals.single()
        assertEquals("2025-03-10T09:00:00" to "2025-03-10T11:00:00", ann.start to ann.end)
        // The joined interval lists both events, in creation order.
        assertEquals(listOf(planning, oneOnOne), ann.eventIds)
        val bob = users[1].intervals.single()
        // The second participant attends only the first meeting, so their interval ends at its
        // 10:00 end.
        assertEquals("2025-03-10T10:00:00", bob.end)
        assertEquals(listOf(planning), bob.eventIds)

        // Feeding the joined interval's ids back in loads both events in the same order, each with
        // its attendee list.
        val brief = repository.loadEvents(ann.eventIds)!!
        assertEquals(listOf("Planning", "1:1"), brief.events.map { it.name })
        assertEquals(listOf("ann@example.org", "bob@example.org"), brief.events[0].attendees!!.map { it.email })
    }
}
