/*
 * Drives EventsClient against a calendar API server started for each test and closed after it, and
 * decodes every answer as an envelope that must hold exactly one model part. Requests pass through
 * the authorized plugin installer, whose ResultListener appends each error it receives to
 * `errors`, so the tests can check what reached the listener. One test walks create, read, list,
 * update and delete, and each update raises the event's sequence by one. The other test sends an
 * update against an old sequence, which is refused with event-modified and reported once with code
 * 409.
 */
package app.events3

import app.api.ApiEnvelope
import app.api.ApiEnvelopeData
import app.api.ApiResponse
import app.api.ErrorAnalyticsInfo
import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import calendar.event.api.CalendarEventApiDTO
import calendar.event.api.CreateEventRequestApiDTO
import calendar.event.api.CreateEventResponseApiDTO
import calendar.event.api.DeleteEventRequest
import calendar.event.api.GetEventRequestApiDTO
import calendar.event.api.GetEventsRequestApiDTO
import calendar.event.api.GetEventsResponseApiDTO
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.calendarapi.CalendarApiServer

/**
 * The events client of the app against the stand-in calendar API: an event is created, read back,
 * changed and deleted, and the model errors of the answers reach the client's error listener.
 */
@RunWith(RobolectricTestRunner::class)
class EventsClientTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, and stop
     * closes it.
     */
    private val server = CalendarApiServer.start()
    // The JSON the app's DI hands to the repositories.
    private val json = Json { encodeDefaults = true }
    /**
     * Filled by the client's ResultListener. The stale-change test calls single() on it, so the
     * create and the first update must add nothing here.
     */
    private val errors = mutableListOf<ErrorAnalyticsInfo>()

    /**
     * Passed as checkVPNService. Its state flow is always true and load does nothing.
     */
    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }

    // Built the way the app's DI builds it: the clients' shared plugins, and a listener for errors.
    private val client = EventsClient(
        baseUrl = server.baseUrl,
        engine = null,
        configure = HttpClientPlugins.createAuthorizedInstaller(
            isDebug = false,
            json = json,
            languageProvider = { "ru" },
            tokenProvider = { "token" },
            retryTokenCommand = {},
            listener = ResultListener { errors += it },
        )::install,
        checkVPNService = noVpn,
    )

    @After
    fun stop() = server.close()

    /**
     * Fails on an unsuccessful HTTP status, decodes the body text as ApiEnvelope, and requires
     * exactly one model, because single() throws on zero or several.
     */
    private suspend fun ApiResponse.part(): ApiEnvelopeData {
        assertTrue("HTTP ${statusCode}", success)
        val envelope = json.decodeFromString(ApiEnvelope.serializer(), response.bodyAsText())
        return envelope.models.single()
    }

    /**
     * Asserts the status is "ok", then casts to AnswerPartObject and decodes its data into T. A
     * part of another subtype fails the cast.
     */
    private inline fun <reified T> ApiEnvelopeData.data(): T {
        assertEquals("ok", status)
        return json.decodeFromJsonElement((this as ApiEnvelopeData.AnswerPartObject).data)
    }

    @Test
    fun createReadUpdateDelete() = runBlocking {
        val created = client.createEvent(
            CreateEventRequestApiDTO(
                id = 0,
                start = "2025-03-10T10:00:00+03:00",
                end = "2025-03-10T11:00:00+03:00",
                name = "Standup",
                location = "Room 1",
            )
        ).part().data<CreateEventResponseApiDTO>()
        // showEventId is nullable, so a missing id fails here with an NPE.
        val id = created.showEventId!!

        val read = client.`get-event-summary`(GetEventRequestApiDTO(eventId = id)).part().data<CalendarEventApiDTO>()
        assertEquals("Standup", read.name)
        assertEquals("Room 1", read.location)
        // A new event starts at sequence 0. The update below sends 0, and the read after it
        // expects 1.
        assertEquals(0, read.sequence)

        // A 2025-03-10 to 2025-03-11 window holds the 10:00–11:00 (+03:00) event, and the list
        // must be exactly this id.
        val inDay = client.getEvents(GetEventsRequestApiDTO(from = "2025-03-10", to = "2025-03-11"), null)
            .part().data<GetEventsResponseApiDTO>()
        assertEquals(listOf(id), inDay.events!!.map { it.id })

        // Only id, sequence and name are sent. The read below still expects location "Room 1".
        client.getEventsUpdate(CreateEventRequestApiDTO(id = id, sequence = 0, name = "Retro")).part()
            .data<CreateEventResponseApiDTO>()
        val changed = client.`get-event-summary`(GetEventRequestApiDTO(eventId = id)).part().data<CalendarEventApiDTO>()
        assertEquals("Retro", changed.name)
        assertEquals("Room 1", changed.location)
        assertEquals(1, changed.sequence)

        // Deletion names the current sequence, which is 1 after one update. An empty answer object
        // decodes as JsonObject.
        client.deleteEvent(DeleteEventRequest(id = id, sequence = 1)).part().data<kotlinx.serialization.json.JsonObject>()
        val gone = client.`get-event-summary`(GetEventRequestApiDTO(eventId = id)).part()
        // A read after deletion still passes part(), so the model error arrives in a successful
        // HTTP answer.
        assertEquals("error", gone.status)
        assertEquals("event-not-found", gone.details!!["name"]!!.jsonPrimitive.content)
        // The event-not-found error also reached the listener.
        assertTrue(errors.isNotEmpty())
    }

    @Test
    fun staleChangeIsRefusedAndReported() = runBlocking {
        val id = client.createEvent(
            CreateEventRequestApiDTO(id = 0, start = "2025-03-10T12:00:00Z", end = "2025-03-10T13:00:00Z", name = "Plan")
        ).part().data<CreateEventResponseApiDTO>().showEventId!!
        // Moves the server's sequence from 0 to 1. Only part() is checked, so this call must
        // succeed over HTTP.
        client.getEventsUpdate(CreateEventRequestApiDTO(id = id, sequence = 0, name = "Plan v2")).part()

        // A second change made against sequence 0 is refused: the server holds sequence 1.
        val refused = client.getEventsUpdate(CreateEventRequestApiDTO(id = id, sequence = 0, name = "Plan v3")).part()
        // part() has already asserted HTTP success, so the refusal is carried in the model's
        // status and details.
        assertEquals("error", refused.status)
        assertEquals("event-modified", refused.details!!["name"]!!.jsonPrimitive.content)
        // single() means only this refused update was reported, under the name update-event with
        // code 409.
        val reported = errors.single()
        assertEquals("update-event", reported.name)
        assertEquals(409, reported.code)
    }
}
