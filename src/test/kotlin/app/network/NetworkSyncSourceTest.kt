/*
 * Starts an in-process calendar API server for each test and builds one RemoteApi over it. Its api
 * factory makes a ReservationApi against the server's base URL with an authorized client installer
 * (fixed language and token) and a state source that is always true. Each test seeds rooms into
 * the server's store, then runs the app's use cases over the RemoteApi and checks what they
 * return. The server is closed after each test.
 */
package app.network

import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.calendar6.AvailabilityStatus
import app.calendar6.CalendarAvailableResourcesParams
import app.calendar6.CalendarMeetingRoomEditParams
import app.email.EmailRecipientFilter
import app.mapping.RemoteApi
import app.mapping.ReservationApi
import app.sync3.NetworkSyncer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.calendarapi.CalendarApiServer
import kotlin.time.Duration.Companion.hours

/**
 * Booking meeting rooms, through the use cases di4 builds over RemoteApi and the stand-in
 * API: the free rooms of an office are offered, a reserved room is no longer offered for that
 * time, and cancelling the reservation frees it. The participants' user lookup rides the same API.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkSyncSourceTest {

    private val server = CalendarApiServer.start()
    /**
     * encodeDefaults sends fields left at their defaults; ignoreUnknownKeys lets answers carry
     * fields the models lack.
     */
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    private val start = Instant.parse("2025-03-10T07:00:00Z")

    private val network = RemoteApi(
        api = {
            ReservationApi(
                server.baseUrl,
                null,
                HttpClientPlugins.createAuthorizedInstaller(
                    isDebug = false, json = json, languageProvider = { "ru" }, tokenProvider = { "token" },
                    retryTokenCommand = {}, listener = ResultListener { },
                )::install,
                object : StatefulSource {
                    // Loading does nothing, and the reported state is true from the start.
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
    fun freeRoomsAreOfferedReservedAndFreedByCancelling() = runBlocking {
        // Office 1 has two rooms and office 2 has one, so the office-1 query checks that rooms are
        // filtered by office.
        server.store.addRoom(1, "blue@rooms", "Blue")
        server.store.addRoom(1, "red@rooms", "Red")
        server.store.addRoom(2, "green@rooms", "Green")
        val findRooms = NetworkSyncSource(network)
        // One hour from the fixed start, searched in office 1 with an empty query.
        val hour = CalendarAvailableResourcesParams(tzId = "UTC", query = "", officeId = 1, start = start, end = start + 1.hours)
        assertEquals(listOf("Blue", "Red"), findRooms.fetch(hour).map { it.name })

        // Reserves Blue for event 5 over the same hour; the answer holds only that room.
        val booked = network.updateItem(CalendarMeetingRoomEditParams("UTC", 5, listOf("blue@rooms"), start, start + 1.hours, null, null, null))
        assertEquals(AvailabilityStatus.AVAILABLE, booked.single().availability?.value)
        // A room reserved for a time is no longer offered for it.
        assertEquals(listOf("Red"), findRooms.fetch(hour).map { it.name })

        // Event id 5 is the one the reservation was made under; afterwards Blue is offered again.
        NetworkSyncer(network).scheduleAt(5)
        assertEquals(listOf("Blue", "Red"), findRooms.fetch(hour).map { it.name })
    }

    @Test
    fun participantsAreLookedUpAsUsersOfTheOrganisation() = runBlocking {
        server.store.addRoom(1, "blue@rooms", "Blue")
        // Only ann comes back: the room's address is not returned as a user.
        val users = EmailRecipientFilter(network).lookupRecipients(listOf("ann@corp", "blue@rooms"))
        assertEquals(listOf("ann"), users.map { it.name })
    }
}
