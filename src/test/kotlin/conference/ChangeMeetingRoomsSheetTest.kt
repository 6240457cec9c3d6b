package conference

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.localization.MonthSymbols
import app.translations.fallback
import app.strings.CalendarText
import app.di5.SdkInitializer
import app.eventtime.TimeRange
import app.meetingroom.MeetingRoomInfo
import app.meetingroom.RoomAvailability
import com.yandex.calendar.app.R
import app.offices.FetchOfficesUseCase
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Booking meeting rooms on its screen: the rooms sheet builds its view model from the SDK's graph, offers the
 * free rooms of the signed-in user's first office (synced from the stand-in API), and a ticked
 * room is handed to the event on Done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeMeetingRoomsSheetTest {

    @get:Rule
    val sheets = PlaceSheetRule()
    private val compose get() = sheets.compose

    @Test
    fun tickedRoomIsBookedAndHandedBack() {
        sheets.server.store.addOffice(44, "Morozov", "Moscow")
        sheets.server.store.addRoom(44, "sirius@rooms.example.com", "Sirius")
        sheets.signIn()
        // The user's offices as the office sync stores them once the network is up.
        runBlocking { SdkInitializer.getInstance().koin.get<FetchOfficesUseCase>().execute(PlaceSheetRule.UID) }
        val hour = TimeRange.Viewing(
            Instant.parse("2030-03-04T10:00:00Z"), Instant.parse("2030-03-04T11:00:00Z"), false, TimeZone.UTC, TimeZone.UTC, "",
        )
        val added = mutableListOf<List<MeetingRoomInfo>>()
        sheets.show { ChangeMeetingRoomsBottomSheet(hour, 101, null, emptyList(), null, onAdd = { added += it }, onTapMeetingRoom = {}, onDismiss = {}) }

        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Sirius")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(isToggleable()).performClick()
        val done = MonthSymbols.companion.fallback().getSymbol(CalendarText.DONE)
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(done)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(done)).onLast().performClick()

        compose.runOnIdle { assertEquals(listOf("sirius@rooms.example.com"), added.single().map { it.email }) }
    }

    /** The event's rooms: the all-rooms sheet lists each room, and its close button closes it. */
    @Test
    fun allRoomsAreListedAndClosed() {
        fun room(name: String) = MeetingRoomInfo(
            1, name, null, "$name@rooms.example.com", null, null, null, 6, 6, null, null, null, null, null, null, null,
            null, null, "Moscow", "Morozov", RoomAvailability.AVAILABLE,
        )
        var closed = false
        sheets.show { AllMeetingRoomsBottomSheet(listOf(room("Sirius"), room("Vega")), onDismiss = { closed = true }) }

        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Vega")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodes(hasText("Sirius")).fetchSemanticsNodes().isNotEmpty())
        val close = ApplicationProvider.getApplicationContext<Application>().getString(R.string.atoms_close_button)
        compose.onAllNodes(hasClickAction() and hasContentDescription(close)).onLast().performClick()
        compose.waitUntil(30_000) { closed }
    }
}

