/*
 * Tests MeetingRoomViewModel against CalendarApiServer. One RemoteApi fills every network role,
 * and an office source fetches all offices once. Two view models for different reservation ids
 * share the same hour: the first books a room, and the second must see only the other room. State
 * is read by polling getUiState while running the main looper, since the requests run off the test
 * thread.
 */
package app.meetingroom

import android.os.Looper
import app.analytics.bottomsheet.MeetingRoomsBottomSheetAnalytics
import app.analytics.sheets.MeetingRoomsAnalytics
import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.eventtime.TimeRange
import app.mapcall.MapSink
import app.mapping.RemoteApi
import app.mapping.ReservationApi
import app.office.ObserveOfficesUseCase
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Instant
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

/**
 * Booking meeting rooms: the rooms sheet's view model offers the free rooms of the first
 * office, books the room picked for the event's reservation on the API, and that room is then no
 * longer offered to another event at the same time.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingRoomViewModelTest {

    private val server = CalendarApiServer.start()
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    /**
     * One instance serves as each repository the view model takes, so all calls reach the same
     * server store.
     */
    private val network = RemoteApi(
        api = {
            ReservationApi(
                server.baseUrl,
                null,
                HttpClientPlugins.createAuthorizedInstaller(
                    isDebug = false, json = json, languageProvider = { "en" }, tokenProvider = { "token" },
                    retryTokenCommand = {}, listener = ResultListener { },
                )::install,
                object : StatefulSource {
                    override suspend fun load() = Unit
                    override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
                },
            )
        },
        json = json,
    )
    /**
     * Emits the server's full office list once per collection.
     */
    private val offices = object : ObserveOfficesUseCase {
        override fun getOffices() = flow { emit(network.fetchAll()) }
    }
    private val sink = object : MapSink { override fun send(event: String, map: Map<String, Any?>?) = Unit }
    /**
     * One hour in UTC, shared by both view models, so the first booking overlaps the second's
     * request.
     */
    private val hour = TimeRange.Viewing(
        Instant.parse("2026-12-17T10:00:00Z"), Instant.parse("2026-12-17T11:00:00Z"), false, TimeZone.UTC, TimeZone.UTC, "",
    )

    @After
    fun tearDown() = server.close()

    /**
     * The view models differ only in reservation id; analytics go to a sink that drops every
     * event.
     */
    private fun model(reservationId: Long) = MeetingRoomViewModel(
        reservationId, null, hour, emptyList(), null,
        network, network, offices, network, network,
        MeetingRoomsBottomSheetAnalytics(sink), MeetingRoomsAnalytics(sink),
    )

    /**
     * The e-mails of the suggested rooms, or null while no suggestion list exists yet.
     */
    private fun MeetingRoomViewModel.offered(): List<String>? = getUiState().value.locations.suggestMeetingRooms?.map { it.email }

    /**
     * Polls for up to 30 seconds, running the main looper 50 ms and sleeping 20 ms between checks.
     * It then asserts the check once more, so a timeout fails the test.
     */
    private fun waitFor(check: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!check() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    @Test
    fun pickedRoomIsBookedAndNoLongerOffered() {
        server.store.addOffice(1, "Morozov", "Moscow")
        server.store.addRoom(1, "sirius@rooms.example.com", "Sirius")
        server.store.addRoom(1, "vega@rooms.example.com", "Vega")

        val first = model(reservationId = 101)
        // Both rooms of office 1 are free before any booking.
        waitFor { first.offered()?.size == 2 }
        val sirius = first.getUiState().value.locations.suggestMeetingRooms!!.first { it.email == "sirius@rooms.example.com" }
        // Picking a room books it for reservation 101 on the server.
        first.addRoom(sirius)
        waitFor { first.getUiState().value.locations.selectedMeetingRooms.isNotEmpty() }
        // The single selected room is reported available for this hour.
        assertEquals(RoomAvailability.AVAILABLE, first.getUiState().value.locations.selectedMeetingRooms.single().availability)

        val second = model(reservationId = 102)
        // Waits only for suggestions to exist, not for a size, so the assertion below checks the
        // exact list.
        waitFor { second.offered() != null }
        assertEquals(listOf("vega@rooms.example.com"), second.offered())
    }
}
