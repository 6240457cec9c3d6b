/*
 * Creates an event with two required attendees and one optional attendee through the server
 * store's create-event call. It then reads the event back through NetworkAvailabilityProvider,
 * once per requirement. The provider sits on a RemoteItemSource whose client factory builds an
 * AttendeesClient aimed at this test's server, with a fixed token and the language "ru". Required
 * participants come back in the order they were given, and the first has an undecided answer.
 */
package availability

import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.remote2.AttendeesClient
import app.remote2.RemoteItemSource
import calendar.event.CalendarEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quanotor.QuanoTor
import standin.calendarapi.Answer
import standin.calendarapi.CalendarApiServer

/**
 * The participants list of an event, loaded by role as the attendees loader asks for it: the two
 * required participants, then the optional one, each with their answer.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkAvailabilityProviderTest {

    /**
     * One server per test instance; stop closes it after the test.
     */
    private val server = CalendarApiServer.start()
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }

    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }
    private val plugins = HttpClientPlugins.createAuthorizedInstaller(
        isDebug = false, json = json, languageProvider = { "ru" }, tokenProvider = { "token" },
        retryTokenCommand = {}, listener = ResultListener { },
    )

    // As the app's DI builds it: the provider over the attendees source over its client.
    private val provider: AvailabilityProvider = NetworkAvailabilityProvider(
        RemoteItemSource({ AttendeesClient(server.baseUrl, null, plugins::install, noVpn) }, json)
    )

    @After
    fun stop() = server.close()

    @Test
    fun loadsRequiredAndOptionalParticipantsOfAnEvent() = runBlocking {
        val answer = server.store.call("create-event", buildJsonObject {
            put("name", "Planning")
            put("start", "2025-03-10T09:00:00+03:00")
            put("end", "2025-03-10T10:00:00+03:00")
            put("attendees", JsonArray(listOf(JsonPrimitive("ann@example.org"), JsonPrimitive("bob@example.org"))))
            put("optionalAttendees", JsonArray(listOf(JsonPrimitive("carol@example.org"))))
        }) as Answer.Ok
        // The id from showEventId is the one loadUsers takes.
        val eventId = answer.data.jsonObject["showEventId"]!!.jsonPrimitive.long

        val required = provider.loadUsers(eventId, AvailabilityProvider.Requirement.Required)
        assertEquals(listOf("ann@example.org", "bob@example.org"), required.map { it.email })
        // An attendee who has not answered is expected as an UNDECIDED value with the text
        // "undecided".
        assertEquals(QuanoTor.Value(CalendarEvent.Decision.UNDECIDED, "undecided"), required[0].decision)

        val optional = provider.loadUsers(eventId, AvailabilityProvider.Requirement.Optional)
        assertEquals(listOf("carol@example.org"), optional.map { it.email })
    }
}
