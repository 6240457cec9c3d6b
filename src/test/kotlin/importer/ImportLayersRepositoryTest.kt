/*
 * Imports a two-event ICS file into a new calendar through ImportLayersRepository. It then checks
 * the returned layer and, through a second client on the same server, the events listed in the
 * imported range. Both clients share one plugin installer and the noVpn source. The import client
 * targets rootUrl plus /api/import, while the events client uses baseUrl.
 */
package importer

import app.api.ApiEnvelope
import app.api.ApiEnvelopeData
import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.calendar.importer2.ImportCalendarLayerNetworkProvider
import app.calendar.importer2.LayerApi
import app.calendar.layer.EventRepeatOption
import app.events3.EventsClient
import busy.BusyPolicy
import busy.CalendarLayerConfig
import busy.LayerReference
import calendar.event.api.GetEventsRequestApiDTO
import calendar.event.api.GetEventsResponseApiDTO
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.calendarapi.CalendarApiServer

/**
 * A small ICS file of two events imported into a new calendar through the app's import
 * repository; the calendar and both events are then there.
 */
@RunWith(RobolectricTestRunner::class)
class ImportLayersRepositoryTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val server = CalendarApiServer.start()
    /**
     * Response fields unknown to the DTOs are ignored when decoding, and default values are still
     * encoded.
     */
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }

    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }
    /**
     * One installer serves both clients, so both use the same token and language providers.
     */
    private val plugins = HttpClientPlugins.createAuthorizedInstaller(
        isDebug = false, json = json, languageProvider = { "ru" }, tokenProvider = { "token" },
        retryTokenCommand = {}, listener = ResultListener { },
    )

    // As the app's DI builds it: the import client at the API's import path.
    private val repository: ImportDataSource = ImportLayersRepository(
        ImportCalendarLayerNetworkProvider(
            api = { LayerApi("${server.rootUrl}/api/import", null, plugins::install, noVpn) },
            json = json,
        )
    )

    @After
    fun stop() = server.close()

    @Test
    fun importsAFileOfTwoEventsIntoANewCalendar() = runBlocking {
        val ics = folder.newFile("team.ics").apply {
            // iCalendar lines end in CRLF. The comma in the second summary is escaped as
            // backslash-comma, which a reader unescapes, hence the expected name "Review, weekly".
            writeText(
                "BEGIN:VCALENDAR\r\nVERSION:2.0\r\n" +
                    "BEGIN:VEVENT\r\nUID:a1@example\r\nDTSTART:20250310T090000Z\r\nDTEND:20250310T100000Z\r\nSUMMARY:Planning\r\nEND:VEVENT\r\n" +
                    "BEGIN:VEVENT\r\nUID:a2@example\r\nDTSTART:20250311T140000Z\r\nDTEND:20250311T150000Z\r\nSUMMARY:Review\\, weekly\r\nEND:VEVENT\r\n" +
                    "END:VCALENDAR\r\n"
            )
        }
        // NewLayer asks for a new calendar with this name, color and busy policy, and the returned
        // layer is checked against them.
        val layer = repository.importFromFile(
            ics.absolutePath,
            CalendarLayerConfig(
                reference = LayerReference.NewLayer,
                name = "Team",
                color = "#da78b8",
                notifications = emptyList(),
                defaultEventVisibility = EventRepeatOption.PARTICIPANTS,
                busynessStatus = BusyPolicy.FREE,
            )
        )
        assertEquals("Team", layer.name)
        assertEquals("#da78b8", layer.color)
        assertEquals(BusyPolicy.FREE, layer.busynessStatus)

        // The range 2025-03-10 to 2025-03-12 covers both events, on 10 and 11 March.
        val events = EventsClient(server.baseUrl, null, plugins::install, noVpn)
            .getEvents(GetEventsRequestApiDTO(from = "2025-03-10", to = "2025-03-12"), null)
        // The body is an envelope whose models list must hold exactly one part; single() fails
        // otherwise.
        val part = json.decodeFromString(ApiEnvelope.serializer(), events.response.bodyAsText()).models.single()
        // That part must be an AnswerPartObject whose data decodes as the events response, and
        // events must not be null.
        val list = json.decodeFromJsonElement(GetEventsResponseApiDTO.serializer(), (part as ApiEnvelopeData.AnswerPartObject).data).events!!
        assertEquals(listOf("Planning", "Review, weekly"), list.map { it.name })
        // Both events are in the new layer, matched by the id the import returned.
        assertEquals(listOf(layer.id, layer.id), list.map { it.layerId })
    }
}
