/*
 * Checks the place block of the event form in its editing and viewing modes, each drawn through
 * the compose host of PlaceSheetRule. In editing, a signed-in SDK builds an event edit view model,
 * and its placeHelper holds the location and rooms that LocationOptions reads through uiState.
 * Tapping a room tag's close button must drop that room from the helper's state. In viewing,
 * ViewingMeetingRooms gets a plain list of five rooms and no view model: it shows three, offers
 * the rest behind a "more" button, and hands a tapped room's email to its callback.
 */
package conference

import android.app.Application
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.di5.SdkInitializer
import app.eventtime.TimeRange
import app.eventtime.createEventEditViewModel
import app.localization.LocalizedString
import app.localization.MonthSymbols
import app.meetingroom.LocationsResult.Location
import app.meetingroom.MeetingRoomInfo
import app.meetingroom.RoomAvailability
import app.translations.fallback
import com.yandex.calendar.app.R
import kotlinx.coroutines.cancel
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The place in the event's form: its place block, over the place view model the event sheet's model builds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationOptionsTest {

    @get:Rule
    val sheets = PlaceSheetRule()
    private val compose get() = sheets.compose

    /**
     * A fixed one-hour range with both zones set to UTC, passed as the form's timeSettings so no
     * offset comes into play.
     */
    private val hour = TimeRange.Viewing(
        Instant.parse("2030-03-04T10:00:00Z"), Instant.parse("2030-03-04T11:00:00Z"), false, TimeZone.UTC, TimeZone.UTC, "",
    )

    private fun room(name: String) = MeetingRoomInfo(
        1, name, null, "$name@rooms.example.com", null, null, null, 6, 6, null, null, null, null, null, null, null,
        null, null, "Moscow", "Morozov", RoomAvailability.AVAILABLE,
    )

    /** Editing: a room's tag close button takes the room off the event. */
    @Test
    fun closedRoomTagLeavesTheEvent() {
        // The view model is built from the SDK's graph, so the session must be up before it is
        // created.
        sheets.signIn()
        val event = SdkInitializer.getInstance().koin.createEventEditViewModel(null, null, Instant.parse("2030-03-04T10:00:00Z"), null, null, null, null)
        val place = event.placeHelper
        // Puts two rooms straight into the helper, skipping the search, so the event starts with
        // Sirius and Vega.
        place.updateLocation(Location("Lva Tolstogo 16"), listOf(room("Sirius"), room("Vega")))
        sheets.show {
            // collectAsState recomposes the block whenever the helper's state changes, which is
            // how the removed tag leaves the screen.
            val state by place.uiState.collectAsState()
            LocationOptions(
                place, showHeader = false, showConference = false, isViewMode = false, showMapLink = false, timeSettings = hour,
                color = 101, textColor = null, hasMeetingRooms = true, hasLocation = true, meetingRooms = state.meetingRooms,
                repeatOptionsHolder = event.repeatOptionsHelper, onLocationOnMapClick = {}, onUrlClick = {}, onEmailClick = {},
                onTapMeetingRoom = {}, allowAddRoom = true,
            )
        }

        val close = ApplicationProvider.getApplicationContext<Application>().getString(R.string.atoms_close_button)
        // The tag's close button describes itself as the close string followed by the room name.
        // Matching on that substring picks Sirius's tag and not Vega's.
        compose.onNode(hasClickAction() and hasContentDescription(close + "Sirius", substring = true)).performClick()

        // Waits for up to 30 seconds on the helper's state rather than on the screen, since the
        // removal has to reach uiState.
        compose.waitUntil(30_000) { place.uiState.value.meetingRooms.map { it.name } == listOf("Vega") }
        // Cancels the view model's scope, because no lifecycle clears it in this test.
        event.viewModelScope.cancel()
    }

    /** Viewing: three rooms are listed, a "more" button opens the sheet of all of them, and a tapped room goes to the host. */
    @Test
    fun viewedRoomsShowThreeAndTheRestOnRequest() {
        val tapped = mutableListOf<String>()
        val rooms = listOf("Sirius", "Vega", "Altair", "Deneb", "Rigel").map(::room)
        sheets.show { ViewingMeetingRooms(rooms, onTapMeetingRoom = { tapped += it.email }) }

        // Deneb is the fourth room, so finding no node for it shows that the list stops after
        // three.
        assertEquals(0, compose.onAllNodes(hasText("Deneb")).fetchSemanticsNodes().size)
        // The substring match can hit more than one node, so onFirst picks a single clickable row
        // for Sirius.
        compose.onAllNodes(hasText("Sirius", substring = true) and hasClickAction()).onFirst().performClick()
        // Builds the button's label from the fallback MORE_S text, with the hidden count put in: 5
        // rooms minus 3 shown gives "2".
        compose.onNode(hasText(MonthSymbols.companion.fallback().getSymbol(LocalizedString.MORE_S).replace("%s", "2"))).performClick()

        // Rigel is the fifth room, so it can only show once the all-rooms sheet is open.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Rigel")).fetchSemanticsNodes().isNotEmpty() }
        compose.runOnIdle { assertEquals(listOf("Sirius@rooms.example.com"), tapped) }
    }
}
