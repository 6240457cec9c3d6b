/*
 * Builds NetworkSyncAction over ReplyRepositoryImpl by hand, wiring ReplyApiClient to a fresh
 * CalendarApiServer through an authorized HTTP installer with a fixed token and a load state that
 * is always true. Each test seeds or skips its own data on the server's store and then calls sync
 * with a decline built by decline(). The first test reads the stored event back to check the
 * answer. The second expects a NetworkException naming the error code. JUnit makes a new instance
 * per test, so each test gets its own server, closed after it.
 */
package app.sync5

import app.api.HttpClientPlugins
import app.api.NetworkException
import app.api.ResultListener
import app.api.StatefulSource
import app.events2.ChangeUserDecisionParams
import app.reply.network.ReplyApiClient
import app.reply.network.ReplyRepositoryImpl
import calendar.event.CalendarEvent
import calendar.event.EventId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.calendarapi.Answer
import standin.calendarapi.CalendarApiServer

/**
 * Answering an invitation, through the SyncAction di4 builds (NetworkSyncAction over the
 * ReplyRepository di4 registers) and the stand-in API.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkSyncActionTest {

    private val server = CalendarApiServer.start()
    /**
     * encodeDefaults puts default-valued fields into request bodies; ignoreUnknownKeys lets
     * responses carry fields the models do not declare.
     */
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }

    /**
     * The installer is given language "ru", token "token", a retry command that does nothing and a
     * listener that ignores results.
     */
    private val action: SyncAction = NetworkSyncAction(
        ReplyRepositoryImpl(
            api = {
                ReplyApiClient(
                    server.baseUrl,
                    null,
                    HttpClientPlugins.createAuthorizedInstaller(
                        isDebug = false, json = json, languageProvider = { "ru" }, tokenProvider = { "token" },
                        retryTokenCommand = {}, listener = ResultListener { },
                    )::install,
                    object : StatefulSource {
                        override suspend fun load() = Unit
                        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
                    },
                )
            },
            json = json,
        ),
    )

    @After
    fun stop() = server.close()

    /**
     * Every answer is a NO with the comment "On leave" in UTC; only the event id varies, wrapped
     * as a plain EventId.
     */
    private fun decline(id: Long) = ChangeUserDecisionParams(
        eventId = EventId.createPlain(id),
        decision = CalendarEvent.Decision.NO,
        timeZone = TimeZone.UTC,
        reason = "On leave",
    )

    @Test
    fun declineWithCommentReachesTheEvent() = runBlocking {
        val created = server.store.call("create-event", buildJsonObject {
            put("name", "Planning")
            put("start", "2025-03-10T07:00:00Z")
            put("end", "2025-03-10T08:00:00Z")
        })
        // The store answers Answer.Ok with the new event's id under showEventId; the cast fails
        // the test if creation was refused.
        val id = (created as Answer.Ok).data.jsonObject["showEventId"]!!.jsonPrimitive.long

        // sync suspends until the reply request completes, so the store can be read straight
        // after.
        action.sync(decline(id))

        val event = server.store.event(id)!!
        // The server stores Decision.NO as "no" and the comment under reason; the name check shows
        // the reply left the other fields as created.
        assertEquals(JsonPrimitive("no"), event["decision"])
        assertEquals(JsonPrimitive("On leave"), event["reason"])
        assertEquals(JsonPrimitive("Planning"), event["name"])
    }

    @Test
    fun answerToAMissingEventFails() = runBlocking {
        // Id 999 was never created on this fresh server; runCatching turns the thrown failure into
        // a value instead of ending the test.
        val failure = runCatching { action.sync(decline(999)) }.exceptionOrNull()
        // The failure's toString is the assertion message, so a wrong exception type shows what
        // was actually thrown.
        assertTrue(failure.toString(), failure is NetworkException && failure.toString().contains("event-not-found"))
    }
}
